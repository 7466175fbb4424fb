/*
 * Abstract holder that pairs a setting item view with the binding of an included title layout; a
 * subclass supplies both.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class SettingItemBaseBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final com.mivarex.browser.view.SettingItemView settingItem;

    
    @NonNull
    public final IconTextBinding2 titleLayout;

    /**
     * Stores both references as given; SwitchSettingsBinding2 registers titleLayout as a contained
     * binding after this constructor returns.
     */
    public SettingItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, com.mivarex.browser.view.SettingItemView settingItem, IconTextBinding2 titleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.settingItem = settingItem;
        this.titleLayout = titleLayout;
    }

}
