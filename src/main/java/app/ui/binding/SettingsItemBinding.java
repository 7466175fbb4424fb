/*
 * Base type for a settings section that holds two SettingItemView rows and a nested
 * IconTextBinding2 for its title area, all passed in by a concrete subclass through the
 * constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mivarex.browser.view.SettingItemView;

public abstract class SettingsItemBinding extends ViewDataBinding {
  @NonNull
  public final SettingItemView cacheItem;

  @NonNull
  public final SettingItemView clearItem;

  @NonNull
  public final IconTextBinding2 titleLayout;

  public SettingsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SettingItemView cacheItem, SettingItemView clearItem, IconTextBinding2 titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cacheItem = cacheItem;
    this.clearItem = clearItem;
    this.titleLayout = titleLayout;
  }
}
