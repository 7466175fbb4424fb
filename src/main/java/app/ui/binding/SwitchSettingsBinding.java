/*
 * Binds a settings layout with two switch items and an included title layout. A full rebind passes
 * a fixed preference key to each switch, and every pass also runs the included titleLayout's
 * pending bindings. The include is therefore invalidated, queried for pending work and given the
 * lifecycle owner together with this binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The switch settings item
 */
public class SwitchSettingsBinding extends IncludedItemBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Four slots are mapped. The layout at slot 0 includes view_item_title, whose binding is
        // placed at slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] { "view_item_title"},
            new int[] { 3 },
            new int[] { 2131493296 });
    }
    public long dirtyFlags = -1L;
    @NonNull
    public final com.mivarex.browser.view.SettingSwitchItem personalizationSwitch;
    @NonNull
    public final com.mivarex.browser.view.SettingSwitchItem pushSwitch;
    @NonNull
    public final android.widget.LinearLayout container;

    public SwitchSettingsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No id map is given, so all four slots come from layout tags and the include.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, null));
    }

    private SwitchSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0, which onFieldChange treats as the included
        // titleLayout.
        super(bindingComponent, root, 1
            , (IconTextBinding2) bindings[3]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.personalizationSwitch = (com.mivarex.browser.view.SettingSwitchItem) bindings[1];
        this.personalizationSwitch.setTag(null);
        this.pushSwitch = (com.mivarex.browser.view.SettingSwitchItem) bindings[2];
        this.pushSwitch.setTag(null);
        // Makes this binding the container of titleLayout, so rebind requests from the include go
        // through this binding.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit that sets the switch keys; the include is invalidated
                // alongside.
                dirtyFlags = 0x4L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, because executeBindings runs it.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The cast still throws ClassCastException for a value of the wrong type. Any other id
        // returns false.
        if (5 == variableId) {
            // the value is only type-checked, nothing in this layout reads it
            app.browser.dialog.SettingsViewModel viewModel = (app.browser.dialog.SettingsViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the include observes with the same lifecycle owner.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0 is tracked. A change with fieldId 0 sets 0x1, and returning true makes the
        // library request a rebind.
        if (localFieldId != 0) {
            return false;
        }
        IconTextBinding2 IncludedItem = (IconTextBinding2) object;
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The keys are constants, so they are set only on a full rebind, not when the include sets
        // 0x1.
        if ((dirtyFlags & 0x4L) != 0) {

            app.browser.ui.BindingAdaptersKt.setSwitchKey(this.personalizationSwitch, "sp_personalization_mode");
            app.browser.ui.BindingAdaptersKt.setSwitchKey(this.pushSwitch, "sp_push_settings");
        }
        // Runs on every pass, including passes triggered only by bit 0x1 from the include.
        executeBindingsOn(titleLayout);
    }
}
