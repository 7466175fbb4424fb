/*
 * Binds a settings section made of two setting items and an included title layout, whose binding
 * belongs to this one. The constructor links the title binding as contained, and every pass,
 * pending check, invalidation and lifecycle change here is forwarded to it. The section binds no
 * expressions of its own, so its flags are only set and cleared.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.browser.dialog.SettingsViewModel;

import com.mivarex.browser.view.SettingItemView;

public class SettingsSectionBinding2 extends SettingsSectionBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;
    static {
        includedLayouts = new IncludedLayouts(4);
        // Includes view_item_title at slot 1 of the root (slot 0); mapBindings creates its binding
        // from the paired layout id.
        includedLayouts.setIncludes(0, new String[] { "view_item_title" }, new int[] { 1 }, new int[] { 2131493296 });
        viewIdMap = new SparseIntArray();
        // Slots 2 and 3 are the two setting items, found by id.
        viewIdMap.put(2131297639, 2);
        viewIdMap.put(2131297634, 3);
    }
    public long dirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;

    public SettingsSectionBinding2(@Nullable DataBindingComponent component, @NonNull View view) {
        // Four slots: root, included title and two setting items.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, includedLayouts, viewIdMap));
    }

    // Takes the views found by mapBindings, indexed as in viewIdMap and the included layouts.
    private SettingsSectionBinding2(DataBindingComponent component, View root, Object[] bindings) {
        // The base constructor receives slot 3 before slot 2. A field count of 1 reserves
        // observable slot 0 for the title binding.
        super(component, root, 1, (SettingItemView) bindings[3], (SettingItemView) bindings[2],
                (IconTextBinding2) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Routes the title binding's rebind requests through this binding.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Executes the title binding's pending work in the same pass.
        ViewDataBinding.executeBindingsOn(titleLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The section still counts as pending while its title binding has unexecuted work.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }

        return false;

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit, and title changes set 0x1.
            dirtyFlags = 0x4;
        }
        // The title binding is invalidated too, so its views are refreshed in the next pass.
        titleLayout.invalidateAll();
        requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the title binding's lifecycle owner the same as this binding's.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 is reported as set after a cast to SettingsViewModel, which throws
        // ClassCastException for another type; every other id returns false.
        if (5 == variableId) {
            SettingsViewModel viewModel = (SettingsViewModel) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the title binding's observable slot.
                return onChangeTitleBar((IconTextBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(IconTextBinding2 titleLayout, int fieldId) {
        // Only field id 0 marks bit 0x1 and returns true to schedule a rebind; other field ids are
        // ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

}
