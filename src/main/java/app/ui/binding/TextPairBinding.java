/*
 * Binding for a pair of TextViews that also carries three bindable, non-final fields (a title, a
 * subtitle and a click listener), each null until something assigns it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {
  @NonNull
  public final TextView leftView;

  @NonNull
  public final TextView rightView;

  @Bindable
  public String title;

  @Bindable
  public String subtitle;

  @Bindable
  public View.OnClickListener clickListener;

  public TextPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView leftView, TextView rightView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftView = leftView;
    this.rightView = rightView;
  }
}
