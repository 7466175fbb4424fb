/*
 * Binding for a main content layout built on BaseLayoutBinding. The constructor maps a root
 * ConstraintLayout and eight id-mapped views into a nine-slot array. It hands them to the base
 * constructor as a RecyclerView, a Group, ImageViews, TextViews and a plain View. No variables are
 * bound, so rebinding only sets, tests and clears one dirty bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.my.adpoymer.R;

public class MainContentBindingImpl2 extends BaseLayoutBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The id for slot 4 comes from the imported R class rather than a literal; every id must
        // exist in the inflated layout, or its slot stays empty.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296710, 1);
        sViewsWithIds.put(2131297901, 2);
        sViewsWithIds.put(2131296725, 3);
        sViewsWithIds.put(R.id.line, 4);
        sViewsWithIds.put(2131296553, 5);
        sViewsWithIds.put(2131296574, 6);
        sViewsWithIds.put(2131296576, 7);
        sViewsWithIds.put(2131296573, 8);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public MainContentBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private MainContentBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type actually found at that slot, or construction fails
        // with a ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit 0x1 so the first rebind runs; here that rebind only clears the
        // bit.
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

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
