/*
 * Concrete binding for the item layout. mapBindings sorts the inflated views into seven slots by
 * id, and the constructor passes them to the parent and keeps the root FrameLayout. The only state
 * is a dirty flag, which invalidateAll sets and executeBindings clears, because no variable or
 * field change reaches a view.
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

public class ItemInfoBindingImpl extends ItemInfoBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must stay below the seven passed to mapBindings. One entry is keyed by a
        // raw numeric id rather than an R constant and fills slot 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clear_task, 1);
        sViewsWithIds.put(R.id.footerView, 2);
        sViewsWithIds.put(R.id.infoButtonArea, 3);
        sViewsWithIds.put(R.id.delete_task, 4);
        sViewsWithIds.put(R.id.itemMessageView, 5);
        sViewsWithIds.put(2131296597, 6);
    }

    /**
     * All bits are set until invalidateAll in the constructor narrows them to 0x1.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final FrameLayout rootLayout;

    public ItemInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ItemInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes first as the caption TextView, and slot 5 is passed as a plain View. The
        // order follows the parent's parameters, so reordering these casts swaps which view each
        // field holds.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so the first pass is scheduled.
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
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Returns false for every field, since the local field count passed to the parent is 0 and
     * nothing is observed.
     */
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
}
