/*
 * Abstract binding that holds a nested IconTextBinding2 title binding, a title text view and six
 * SettingItemView rows as final fields. A subclass constructor fills them by position after the
 * base ViewDataBinding has been set up with the component, root and local field count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.mivarex.browser.view.SettingItemView;

public abstract class SettingsFragmentBinding extends ViewDataBinding {
    @NonNull
    public final IconTextBinding2 titleLayout;
    @NonNull
    public final SettingItemView itemAbout;
    @NonNull
    public final SettingItemView itemAccount;
    @NonNull
    public final SettingItemView itemCache;
    @NonNull
    public final SettingItemView itemClear;
    @NonNull
    public final SettingItemView itemNotify;
    @NonNull
    public final SettingItemView itemPrivacy;
    @NonNull
    public final TextView titleText;

    /**
     * titleLayout is a binding object, not a view, so the included title layout is reached through
     * that nested binding. The item rows are taken positionally in the order account, clear,
     * cache, about, notify, privacy.
     */
    public SettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, NestedScrollView scrollView, SettingItemView itemAccount, SettingItemView itemClear, SettingItemView itemCache, SettingItemView itemAbout, SettingItemView itemNotify, SettingItemView itemPrivacy, IconTextBinding2 titleLayout, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemAccount = itemAccount;
        this.itemClear = itemClear;
        this.itemCache = itemCache;
        this.itemAbout = itemAbout;
        this.itemNotify = itemNotify;
        this.itemPrivacy = itemPrivacy;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
    }
}
