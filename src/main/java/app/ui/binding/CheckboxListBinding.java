/*
 * Binding for a titled list of five checkboxes, with no variables or expressions. The constructor
 * maps the layout's views into a ten-slot array, passes them to CheckBoxGroupBinding and marks
 * itself dirty; executeBindings then only clears that flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kwad.sdk.R;

public class CheckboxListBinding extends CheckBoxGroupBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;
    static {
        // Maps each view id to its index in the array that mapBindings fills. Index 0 always holds
        // the root layout.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.title, 1);
        viewIdMap.put(2131297302, 2);
        viewIdMap.put(2131296433, 3);
        viewIdMap.put(2131296434, 4);
        viewIdMap.put(2131296435, 5);
        viewIdMap.put(2131296436, 6);
        viewIdMap.put(2131296437, 7);
        viewIdMap.put(2131297842, 8);
        viewIdMap.put(2131297848, 9);
    }

    /**
     * Bit 0x1 means a rebind is pending. The constructor's invalidateAll replaces this all-bits
     * starting value with 0x1.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;

    public CheckboxListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover the root plus the nine views listed in viewIdMap, and no included
        // layouts are used.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }

    // Takes the views found by mapBindings, indexed as in viewIdMap.
    private CheckboxListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 to 7 are the checkboxes, slot 2 is the LinearLayout, and slots 1, 8 and 9 are
        // the TextViews. No observable fields are tracked, so the local field count is 0.
        super(bindingComponent, root, 0, (AppCompatCheckBox)
                        bindings[3], (AppCompatCheckBox) bindings[4],
                (AppCompatCheckBox) bindings[5], (AppCompatCheckBox) bindings[6],
                (AppCompatCheckBox) bindings[7], (LinearLayout) bindings[2], (TextView) bindings[1],
                (TextView) bindings[8], (TextView) bindings[9]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so running bindings only marks this binding
            // clean.
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
