/*
 * Binding for a layout with a FrameLayout root and one LinearLayout container, and no variables.
 * The constructor maps two view slots, hands the container to the base class and marks a rebind
 * pending, which executeBindings then simply clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameContainerBinding3 extends AbstractFrameContainerBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // Slot 1 is the container that is passed to the base class; slot 0 is the root.
        viewIdMap.put(2131297314, 1);
    }
    public long dirtyFlags = -1L;
    @NonNull
    public final FrameLayout rootLayout;

    public FrameContainerBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }

    // Takes the views found by mapBindings, indexed as in viewIdMap.
    private FrameContainerBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is ever registered.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        // There is nothing to bind. Clearing the flag is what makes hasPendingBindings return
        // false again.
        synchronized(this) {
            this.dirtyFlags = 0;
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
            // Sets the only flag bit in use and schedules a pass, which will find no expressions.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as set, and no value is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
