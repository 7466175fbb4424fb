/*
 * Concrete binding for the refresh list layout with no bindable variables. The public constructor
 * maps the view tree into a seven-slot array: six slots come from the listed ids and slot 0 from
 * the root RelativeLayout. The private constructor hands slots 4, 5, 6, 1, 3 and 2 to
 * RefreshListBinding in its parameter order and keeps the root as rootLayout. invalidateAll sets
 * the single dirty bit, and executeBindings just clears it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RefreshListBindingImpl extends RefreshListBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot numbers decide the wiring below; for example, the id at slot 2 ends up as
        // refreshLayout and the id at slot 3 as recyclerView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296631, 1);
        sViewsWithIds.put(2131297539, 2);
        sViewsWithIds.put(2131296635, 3);
        sViewsWithIds.put(2131296416, 4);
        sViewsWithIds.put(2131296418, 5);
        sViewsWithIds.put(2131296419, 6);
    }

    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public RefreshListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private RefreshListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.view.View) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.LinearLayout) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
}
