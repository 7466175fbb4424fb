/*
 * Holds two TextViews of a layout as final fields. The constructor puts its first view in tvCount
 * and its second in allTask, so callers must keep that order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextPairBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView allTask;

  public TextPairBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView leftView, TextView rightView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCount = leftView;
    this.allTask = rightView;
  }
}
