/*
 * Base type for a selectable text item. It holds the label TextView and the @Bindable title and
 * selected values, and declares setters that the subclass implements to store a value and schedule
 * the rebind that applies it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TextStateBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelText;

  @Bindable
  public String title;

  @Bindable
  public Boolean selected;

  public TextStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelText = labelText;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setSelected(@Nullable Boolean selected);
}
