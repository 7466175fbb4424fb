/*
 * Holds a settings layout made of ten SettingItemView rows and an included IconTextBinding2 title
 * binding, all stored once as final fields by the constructor. A concrete subclass finds the views
 * and passes them in, and code using the binding reaches each row directly through itemOne to
 * itemTen.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mivarex.browser.view.SettingItemView;

public abstract class SettingsBinding3 extends ViewDataBinding {
  @NonNull
  public final SettingItemView itemOne;

  @NonNull
  public final SettingItemView itemTwo;

  @NonNull
  public final SettingItemView itemThree;

  @NonNull
  public final SettingItemView itemFour;

  @NonNull
  public final SettingItemView itemFive;

  @NonNull
  public final SettingItemView itemSix;

  @NonNull
  public final SettingItemView itemSeven;

  @NonNull
  public final SettingItemView itemEight;

  @NonNull
  public final SettingItemView itemNine;

  @NonNull
  public final SettingItemView itemTen;

  @NonNull
  public final IconTextBinding2 titleLayout;

  /**
   * Arguments map to fields by position. The concrete subclass takes them from slots that do not
   * follow the one-to-ten order, so changing the layout means updating both the slot table and
   * this order.
   */
  public SettingsBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      SettingItemView itemOne, SettingItemView itemTwo, SettingItemView itemThree,
      SettingItemView itemFour, SettingItemView itemFive, SettingItemView itemSix,
      SettingItemView itemSeven, SettingItemView itemEight, SettingItemView itemNine,
      SettingItemView itemTen, IconTextBinding2 titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
    this.itemFour = itemFour;
    this.itemFive = itemFive;
    this.itemSix = itemSix;
    this.itemSeven = itemSeven;
    this.itemEight = itemEight;
    this.itemNine = itemNine;
    this.itemTen = itemTen;
    this.titleLayout = titleLayout;
  }
}
