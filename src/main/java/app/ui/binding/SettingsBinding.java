/*
 * Abstract binding holder for a settings screen that keeps three of its views: a setting item, an
 * included title binding and a version text view. The constructor accepts more views than it
 * stores.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.mivarex.browser.view.SettingItemView;

public abstract class SettingsBinding extends ViewDataBinding {
  @NonNull
  public final SettingItemView settingItem;

  @NonNull
  public final IconTextBinding2 titleLayout;

  @NonNull
  public final TextView tvVersion;

  public SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconView, SettingItemView cleanDataItem, SettingItemView privateItem,
      ConstraintLayout rootLayout, SettingItemView settingsItem, IconTextBinding2 titleLayout,
      TextView infoText, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    // settingItem takes the cleanDataItem argument and tvVersion the titleView argument; the
    // image, the other two items, the root layout and infoText are accepted but dropped.
    this.settingItem = cleanDataItem;
    this.titleLayout = titleLayout;
    this.tvVersion = titleView;
  }
}
