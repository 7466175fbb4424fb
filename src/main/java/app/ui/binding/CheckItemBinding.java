/*
 * Binding for a list item whose views go to LinearContentBinding by position: the root
 * RelativeLayout from slot 0, two LinearLayouts, a check box and four text views. The view id map
 * fills slots 1 to 7 of an eight-entry array. The dirty flag follows the same cycle as the other
 * variable-free bindings here: invalidateAll sets it, hasPendingBindings checks it and
 * executeBindings clears it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CheckItemBinding extends LinearContentBinding {

    /**
     * Maps seven view ids to slots 1 to 7; each id must be distinct, because a repeated key would
     * overwrite the earlier slot.
     */
    @Nullable
    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        viewIdMap.put(2131296417, 1);
        viewIdMap.put(2131297876, 2);
        viewIdMap.put(2131297848, 3);
        viewIdMap.put(2131297512, 4);
        viewIdMap.put(2131297687, 5);
        viewIdMap.put(2131297686, 6);
        viewIdMap.put(2131297892, 7);
    }

    public CheckItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    private CheckItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: slots 1, 0, 4, 6, 5, 3,
        // 2 and then 7.
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[1], (android.widget.RelativeLayout) bindings[0], (android.widget.LinearLayout) bindings[4], (androidx.appcompat.widget.AppCompatCheckBox) bindings[6], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[7]);
        // rootLayout is inherited from LinearContentBinding, so this line depends on the parent
        // constructor having assigned it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * -1 marks everything dirty until the constructor's invalidateAll sets the value to 1.
     */
    public long dirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id, although no variable is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No view is updated; clearing the flag is the whole rebind.
            this.dirtyFlags = 0L;
        }
    }
}
