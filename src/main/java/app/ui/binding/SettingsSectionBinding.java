/*
 * Abstract binding that stores two SettingItemView rows and a nested IconTextBinding2 title
 * binding in final fields. It sets them in its constructor after setting up the base
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mivarex.browser.view.SettingItemView;

public abstract class SettingsSectionBinding extends ViewDataBinding {
    @NonNull
    public final IconTextBinding2 titleLayout;
    @NonNull
    public final SettingItemView itemOne;
    @NonNull
    public final SettingItemView itemTwo;

    public SettingsSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, SettingItemView itemOne, SettingItemView itemTwo, IconTextBinding2 titleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.titleLayout = titleLayout;
    }
}
