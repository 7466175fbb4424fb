/*
 * Concrete binding for the list page. mapBindings places five id-matched views in slots 1 to 5
 * with the root FrameLayout in slot 0, and the constructor passes them to the parent in its
 * parameter order. Only a dirty flag is tracked: invalidateAll sets it and executeBindings clears
 * it, because no variable or observed field is bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.browser.R;

public class RecyclerPageBindingImpl extends RecyclerPageBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each id needs its own slot below the six passed to mapBindings; listView in slot 5
        // becomes the RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backgroundLayout, 1);
        sViewsWithIds.put(R.id.refreshButton, 2);
        sViewsWithIds.put(R.id.secondaryMsg, 3);
        sViewsWithIds.put(R.id.titleView, 4);
        sViewsWithIds.put(R.id.listView, 5);
    }

    public long mDirtyFlags = -1L;
    @NonNull
    public final FrameLayout rootLayout;

    public RecyclerPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private RecyclerPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order 2, 1, 5, 3, 4 fills refreshButton, backgroundLayout, listView, titleView and
        // msgView. Slot 3 (secondaryMsg) goes to the titleView parameter and slot 4 (titleView)
        // goes to msgView.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's tag before setRootTag puts this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first pass, so the binding reports pending work until then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Reports any id as set and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Resets the flag under the lock; no view changes.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
