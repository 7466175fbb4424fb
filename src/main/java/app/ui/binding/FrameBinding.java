/*
 * Binding for a layout whose only mapped view is one FrameLayout. It has no variables, so a pass
 * does nothing but clear the pending flag that invalidateAll set.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FrameBinding extends FrameContainerBinding2 {

    public long dirtyFlags = -1L;

    public FrameBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // With one slot and no includes or id map, mapBindings returns the tagged view at slot 0,
        // which becomes frame.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]
            );
        this.frame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // hasPendingBindings reports true until this clears the flag.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
