/*
 * Binds a settings page made of a scroll view, six setting items, a TextView and an included title
 * layout. The included layout gets its own binding, which the constructor registers as a contained
 * binding so its rebind requests go through this one. executeBindings, hasPendingBindings,
 * invalidateAll and setLifecycleOwner each act on this binding and then on the title binding,
 * keeping both in step. Apart from the contained binding there are no expressions, so the flags
 * are cleared without updating any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.browser.dialog.SettingsViewModel;

import com.mivarex.browser.view.SettingItemView;

public class SettingsPageBinding extends SettingsFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;
    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        // The root (slot 0) includes view_item_title into slot 1 using the paired layout id, so
        // mapBindings builds a nested binding for it.
        includedLayouts.setIncludes(0,
                new String[] { "view_item_title" }, new int[] { 1 }, new int[] {
                        2131493296 });
        viewIdMap = new SparseIntArray();
        // Slots 2 to 9 are found by id; slot 1 is the include and slot 0 is the root.
        viewIdMap.put(2131297492, 2);
        viewIdMap.put(2131297623, 3);
        viewIdMap.put(2131297628, 4);
        viewIdMap.put(2131297625, 5);
        viewIdMap.put(2131297624, 6);
        viewIdMap.put(2131297627, 7);
        viewIdMap.put(2131297629, 8);
        viewIdMap.put(2131297843, 9);
    }
    public long dirtyFlags = -1L;
    @NonNull
    public final RelativeLayout rootLayout;

    public SettingsPageBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Uses ten slots, and the include is resolved through includedLayouts.
        this(dataBindingComponent, view,
                ViewDataBinding.mapBindings(dataBindingComponent, view, 10, includedLayouts, viewIdMap));
    }

    // Takes the views found by mapBindings, indexed as in viewIdMap and the included layouts.
    private SettingsPageBinding(DataBindingComponent component, View root, Object[] bindings) {
        // A field count of 1 reserves observable slot 0 for the title binding, which onFieldChange
        // handles.
        super(component, root, 1, (NestedScrollView) bindings[2],
                (SettingItemView) bindings[3], (SettingItemView) bindings[6],
                (SettingItemView) bindings[5], (SettingItemView) bindings[7],
                (SettingItemView) bindings[4], (SettingItemView) bindings[8],
                (IconTextBinding2) bindings[1],
                (TextView) bindings[9]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes the title binding send its rebind requests to this binding, so both run in one
        // pass.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs any pending bindings of the title layout as part of this pass.
        ViewDataBinding.executeBindingsOn(titleLayout);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title binding counts as pending here too.
        if (titleLayout.hasPendingBindings())
        {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 marks a full rebind, and bit 0x1 is set by title changes.
            dirtyFlags = 4;
        }
        // Invalidating the title binding as well means the included views are rebound too.
        titleLayout.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((IconTextBinding2) object, fieldId);
        }
        return false;
    }

    /**
     * Marks the included title bar as dirty when any of its fields changed.
     */
    private boolean onChangeTitleBar(IconTextBinding2 titleLayout, int fieldId) {
        // Only field id 0, a change of the whole object, sets the flag. Other ids return false and
        // trigger no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner to the title binding so its lifecycle-aware observations use the same
        // owner.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 is accepted and reported as set. The value is only cast to SettingsViewModel, so a
        // value of another type throws ClassCastException.
        if (5 == variableId) {
            SettingsViewModel viewModel = (SettingsViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
