/*
 * Base for a title binding that exposes a bindable title string and a nullable Long count;
 * concrete subclasses implement setTitle and setCount to take new values.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemTitleBinding extends ViewDataBinding {
  @Bindable
  public String title;

  @Bindable
  public Long mCount;

  public ItemTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setCount(@Nullable Long count);
}
