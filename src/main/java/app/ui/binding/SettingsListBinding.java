/*
 * Binding for a settings list rooted at a LinearLayout. Besides an included title layout it holds
 * sixteen views: two buttons, four rows that each have a RelativeLayout, a TextView and a check
 * box, and two extra check boxes. mapBindings fills an eighteen-entry array from the include table
 * and the id map, and the constructor passes the slots to LayoutBaseBinding by position. The
 * included binding is observed as local field 0. Its changes set bit 0x1, invalidateAll sets 0x4
 * and cascades to it, and executeBindings clears the flags and rebinds the included layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.browser.dialog.SettingsViewModel;

public class SettingsListBinding extends LayoutBaseBinding {

    /**
     * Eighteen slots: the root, one include and sixteen mapped views.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
    /**
     * Maps view ids to slots 2 to 17, so no id entry can target slot 1.
     */
    @Nullable
    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    @NonNull
    public final android.widget.LinearLayout rootLayout;

    static {
        // The include is declared on the root (index 0) under the layout tag view_item_title, and
        // mapBindings places its binding, not a view, in slot 1.
        includedLayouts.setIncludes(0, new String[]{"view_item_title"}, new int[]{1}, new int[]{2131493296});
        // Mapped ids fill slots 2 to 17. Slot 1 stays reserved for the include.
        viewIdMap.put(2131297332, 2);
        viewIdMap.put(2131297336, 3);
        viewIdMap.put(2131297328, 4);
        viewIdMap.put(2131297333, 5);
        viewIdMap.put(2131297337, 6);
        viewIdMap.put(2131297329, 7);
        viewIdMap.put(2131297334, 8);
        viewIdMap.put(2131297338, 9);
        viewIdMap.put(2131297330, 10);
        viewIdMap.put(2131297335, 11);
        viewIdMap.put(2131297339, 12);
        viewIdMap.put(2131297331, 13);
        viewIdMap.put(2131296475, 14);
        viewIdMap.put(2131296614, 15);
        viewIdMap.put(com.mivarex.browser.R.id.logoff_reason_5, 16);
        viewIdMap.put(com.mivarex.browser.R.id.logoff_reason_6, 17);
    }

    public SettingsListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 must cover slots 0 to 17 and matches the IncludedLayouts size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includedLayouts, viewIdMap));
    }

    private SettingsListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Uses one local field, the included title binding. Arguments follow the parent's
        // parameter order. For example, the buttons come from slots 14 and 15, the row check boxes
        // from slots 4, 7, 10 and 13, and the two extra check boxes from slots 16 and 17.
        super(bindingComponent, root, 1, (android.widget.Button) bindings[14], (android.widget.Button) bindings[15], (androidx.appcompat.widget.AppCompatCheckBox) bindings[4], (androidx.appcompat.widget.AppCompatCheckBox) bindings[7], (androidx.appcompat.widget.AppCompatCheckBox) bindings[10], (androidx.appcompat.widget.AppCompatCheckBox) bindings[13], (android.widget.RelativeLayout) bindings[2], (android.widget.RelativeLayout) bindings[5], (android.widget.RelativeLayout) bindings[8], (android.widget.RelativeLayout) bindings[11], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[12], (IconTextBinding2) bindings[1], (androidx.appcompat.widget.AppCompatCheckBox) bindings[16], (androidx.appcompat.widget.AppCompatCheckBox) bindings[17]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers titleLayout as a child binding so it rebinds together with this one.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Runs last, after every field is assigned and the child is registered, so the first
        // rebind sees a complete binding.
        invalidateAll();
    }

    // 0x1: included binding changed, 0x4: everything invalidated
    public long dirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x4, which replaces any pending 0x1, then invalidates the included title
            // so that both rebind.
            dirtyFlags = 4;
        }
        // Without this call, a full invalidation would leave the included title unchanged.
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
        // Forwards the owner so that the included title observes the same lifecycle.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 5 is claimed; every other id returns false.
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
                // Local field 0 is the included title binding; any other field id falls through
                // and returns false.
                return onChangeIncludedBinding((IconTextBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedBinding(IconTextBinding2 IncludedBinding, int fieldId) {
        // Only fieldId 0 marks this binding dirty; any other field id returns false and changes
        // nothing.
        if (fieldId == 0) {
            synchronized (this) {
                    // ORs in 0x1, so a pending 0x4 is kept; for example, 4 | 1 gives 5.
                    dirtyFlags |= 0b1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // No view of this binding is updated; the included title is rebound after the flags are
        // cleared.
        executeBindingsOn(titleLayout);
    }
}
