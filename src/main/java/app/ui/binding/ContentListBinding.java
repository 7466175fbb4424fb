/*
 * Concrete binding for a layout with no bound variables. The constructor resolves nine views
 * through mapBindings, hands eight of them to the ListItemBinding2 base and keeps the root
 * ConstraintLayout itself. Because there are no expressions, the dirty-flag cycle shrinks to a
 * single bit: invalidateAll sets it and executeBindings clears it. So hasPendingBindings is true
 * only between those two calls.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public class ContentListBinding extends ListItemBinding2 {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(2131296705, 1);
        sViewsWithIds.put(2131296700, 2);
        sViewsWithIds.put(2131296356, 3);
        sViewsWithIds.put(2131297837, 4);
        sViewsWithIds.put(2131296653, 5);
        sViewsWithIds.put(2131296698, 6);
        sViewsWithIds.put(2131296703, 7);
        sViewsWithIds.put(2131297537, 8);
    }

    public ContentListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ContentListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[3], (ImageView) bindings[5], (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[7], (TextView) bindings[1], (RecyclerView) bindings[8], (TextView) bindings[4]);
        // Starts with all bits set, but invalidateAll below immediately replaces that with 1. A
        // new binding therefore reports pending work until its first executeBindings.
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read to find this view, before setRootTag records the
        // root as belonging to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
