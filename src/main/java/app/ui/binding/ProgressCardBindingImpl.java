/*
 * Concrete binding for a download progress card. It maps eleven slots of the inflated tree, ten by
 * id plus the root in slot 0, and passes all of them to the parent constructor. The root
 * ConstraintLayout goes in as the second view argument. Binding passes only clear the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.browser.R;

public class ProgressCardBindingImpl extends ProgressCardBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Two of the ten ids come from the Material library's resources rather than the app's.
        // Each id must be distinct, because a repeated put overwrites the earlier slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.download_card_icon, 1);
        sViewsWithIds.put(R.id.download_card_progress, 2);
        sViewsWithIds.put(R.id.download_card_title, 3);
        sViewsWithIds.put(R.id.download_card_pause, 4);
        sViewsWithIds.put(R.id.download_card_summary_state, 5);
        sViewsWithIds.put(R.id.download_card_progress_total, 6);
        sViewsWithIds.put(R.id.download_card_reference, 7);
        sViewsWithIds.put(R.id.download_card_saved, 8);
        sViewsWithIds.put(com.google.android.material.R.id.selected, 9);
        sViewsWithIds.put(com.google.android.material.R.id.barrier, 10);
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x1.
     */
    public long mDirtyFlags = -1L;

    public ProgressCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private ProgressCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order: slot 10 first as a Barrier, slot 0 as the
        // root, then slots 1, 4, 9, 7, 2, 3, 8, 6 and 5. A view whose type does not match its cast
        // fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the root's tag, then setRootTag tags the root with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first pass, so hasPendingBindings is true until it runs.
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
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flag under the lock; no view is touched, so hasPendingBindings turns
        // false after one pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
