/*
 * Binds a layout whose only mapped view is its root FrameLayout. It extends TextBinding and
 * accepts the text variable id 13 without storing it. It binds no values, so a rebind only clears
 * the dirty flags.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FrameBinding2 extends TextBinding {

    // views
    @NonNull
    public final android.widget.FrameLayout frameLayout;

    public FrameBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // With a count of 1 and no include or id tables, mapBindings fills only slot 0, the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private FrameBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is flag 1; it marks a full rebind, which executeBindings then clears.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 13 returns true after a cast that throws ClassCastException for a non-String; other
        // ids return false.
        if (13 == variableId) {
            String text = (String) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText(@Nullable String Text) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
