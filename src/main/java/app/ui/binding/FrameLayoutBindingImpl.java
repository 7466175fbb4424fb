/*
 * Concrete binding for that layout. It maps only the root FrameLayout and has no variables, so a
 * rebind does nothing but clear the pending-bind flag.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FrameLayoutBindingImpl extends FrameLayoutBinding {
    public long dirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object obj, int i) {
        // No observable fields are registered (localFieldCount is 0), so this always returns false
        // and never marks the binding dirty.
        return false;
    }

    public FrameLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // With a count of 1 and no include or id map, mapBindings returns a one-slot array whose
        // slot 0 is the root view. The private constructor casts that slot to FrameLayout.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, null, null));
    }

    private FrameLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        super(bindingComponent, root, 0, (FrameLayout) objArr[0]);
        // The flag starts at -1 (all bits set), and invalidateAll overwrites it with 1 at the end
        // of the constructor. Both values are nonzero, so hasPendingBindings stays true until
        // executeBindings runs.
        this.dirtyFlags = -1L;
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id, so any variable is reported as handled.
        return true;
    }
}
