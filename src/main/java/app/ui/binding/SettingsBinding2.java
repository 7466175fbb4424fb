/*
 * Abstract binding for a settings screen with four SettingItemView rows and an included
 * IconTextBinding2 title. All are assigned once in the constructor, and the NestedScrollView
 * parameter is not kept in a field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.mivarex.browser.view.SettingItemView;

/**
 * Four setting rows plus a nested title binding. The subclass forwards invalidation, pending
 * checks and the lifecycle owner to titleLayout.
 */
public abstract class SettingsBinding2 extends ViewDataBinding {
    @NonNull
    public final SettingItemView firstItem;
    @NonNull
    public final SettingItemView fourthItem;
    @NonNull
    public final IconTextBinding2 titleLayout;
    @NonNull
    public final SettingItemView secondItem;
    @NonNull
    public final SettingItemView thirdItem;

    /**
     * Rows are stored first through fourth in parameter order, which the subclass matches when
     * casting its mapped slots.
     */
    public SettingsBinding2(Object obj, View view, int localFieldCount, NestedScrollView scrollview, SettingItemView firstItem, SettingItemView secondItem, SettingItemView thirdItem, SettingItemView fourthItem, IconTextBinding2 titleLayout) {
        super(obj, view, localFieldCount);
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.titleLayout = titleLayout;
    }
}
