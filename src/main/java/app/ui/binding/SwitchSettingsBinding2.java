/*
 * Binding for a settings screen with three switch items, one setting item view and an included
 * title layout. mapBindings fills six slots from the include table and the id map. Slots 1 to 3
 * hold the switches, which the constructor keeps here and untags, and slots 4 and 5 go to
 * SettingItemBaseBinding. The included title is observed as local field 0: its changes set 0x1 and
 * invalidateAll sets 0x4. executeBindings passes each switch a fixed key string through
 * BindingAdaptersKt.setSwitchKey only when 0x4 is set, then rebinds the included title.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.browser.ui.BindingAdaptersKt;
import app.browser.dialog.SettingsViewModel;

public class SwitchSettingsBinding2 extends SettingItemBaseBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
    @Nullable
    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    @NonNull
    public final android.widget.LinearLayout rootLayout;

    
    @NonNull
    public final com.mivarex.browser.view.SettingSwitchItem switchForPasswordMode;

    
    @NonNull
    public final com.mivarex.browser.view.SettingSwitchItem switchForTheLastPage;

    
    @NonNull
    public final com.mivarex.browser.view.SettingSwitchItem switchForThreeFingerDown;

    static {
        // The include is declared on the root (index 0) and fills slot 4 with the title binding.
        includedLayouts.setIncludes(0, new String[]{"view_item_title"}, new int[]{4}, new int[]{2131493296});
        // Only the setting item view is found by id; slots 0 to 3 are the root and the switches,
        // whose tags the constructor clears.
        viewIdMap.put(2131297631, 5);
    }

    public SwitchSettingsBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 covers slots 0 to 5 and matches the IncludedLayouts size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    private SwitchSettingsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Uses one local field, the included title binding in slot 4; slot 5 becomes settingItem.
        super(bindingComponent, root, 1, (com.mivarex.browser.view.SettingItemView) bindings[5], (IconTextBinding2) bindings[4]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.switchForPasswordMode = (com.mivarex.browser.view.SettingSwitchItem) bindings[1];
        this.switchForPasswordMode.setTag(null);
        this.switchForTheLastPage = (com.mivarex.browser.view.SettingSwitchItem) bindings[2];
        this.switchForTheLastPage.setTag(null);
        this.switchForThreeFingerDown = (com.mivarex.browser.view.SettingSwitchItem) bindings[3];
        this.switchForThreeFingerDown.setTag(null);
        // Runs after the parent constructor has assigned titleLayout, and makes the title a child
        // binding of this one.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    // 0x1: included binding changed, 0x4: everything invalidated
    public long dirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 4 replaces any pending 0x1, and 0x4 is the only bit that makes
            // executeBindings reapply the switch keys.
            dirtyFlags = 4;
        }
        // Keeps the included title in step with this binding, so a full invalidation rebinds both.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the included title counts even when this binding's own flags are
        // clear.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the lifecycle owner to the included title as well.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 5 is accepted and returns true without being stored or bound; any other id returns
        // false.
        if (5 == variableId) {
            // the view model is accepted but not bound to any view
            SettingsViewModel viewModel = (SettingsViewModel) variable;
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the included title, is watched. A change there sets 0x1,
                // which triggers a rebind but does not reapply the switch keys.
                return onChangeIncludedSettings((IconTextBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedSettings(IconTextBinding2 IncludedSettings, int fieldId) {
        // Only fieldId 0 marks this binding dirty; any other field id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0b1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The snapshot and reset happen under the lock, so bits set while the views are
            // updated survive for the next pass.
            this.dirtyFlags = 0;
        }
        // Keys are applied only on a full invalidation, such as the one at construction. For
        // example, flags of 0x1 from a title change give 0x1 & 0x4 = 0, so the keys are skipped.
        if ((dirtyFlags & 0x4L) != 0) {
                    // Each switch gets its own fixed literal, matched by field in the order
                    // written here.
                    BindingAdaptersKt.setSwitchKey(this.switchForPasswordMode, "sp_open_last_page");
                    BindingAdaptersKt.setSwitchKey(this.switchForTheLastPage, "sp_sliding_screen_gesture_mode");
                    BindingAdaptersKt.setSwitchKey(this.switchForThreeFingerDown, "sp_password_protection_mode");
        }
        // Runs even when no switch key was applied, so the included title rebinds on every pass.
        executeBindingsOn(titleLayout);
    }
}
