/*
 * Maps a ConstraintLayout root and two text views into TextPairBindingBase and keeps no variables
 * of its own. The dirty-flag word only tracks whether a pass is pending: invalidateAll sets it in
 * the constructor, and executeBindings clears it without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.browser.R;

public class ConstraintTitleBinding extends TextPairBindingBase {
    public long mDirtyFlags = -1L;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        // Slot 0 is the root. all_task fills slot 1 and clear_input_view slot 2 of the 3
        // mapped slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.all_task, 1);
        sViewsWithIds.put(R.id.clear_input_view, 2);
    }

    public ConstraintTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are requested, so the array handed on has length 3, with the root at index
        // 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // Maps the views once and hands the same array to every field
    private ConstraintTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes the first text-view argument and slot 1 the second, the reverse of the
        // order in the table.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so a pass only marks the binding clean, and hasPendingBindings is
        // false afterwards.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set to 1 so that hasPendingBindings reports a pending pass until executeBindings
            // runs.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        return variableSet;
    }
}
