/*
 * Binding for a loading layout that wraps a SmartRefreshLayout and a RecyclerView, with no
 * bindable variables. The constructor finds the two inner views by id and takes the root as slot
 * 0, passing all three to the base class. It queues one pass of executeBindings, which only clears
 * dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class RefreshLayoutBinding extends AbstractLoadingBinding  {

    @Nullable
    public static final SparseIntArray idMap;
    static {
        // The constructor casts slot 1 to SmartRefreshLayout and slot 2 to RecyclerView, so these
        // ids must name views of those types.
        idMap = new SparseIntArray();
        idMap.put(2131297539, 1);
        idMap.put(2131297538, 2);
    }

    public long dirtyFlags = -1;

    public RefreshLayoutBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, idMap));
    }

    private RefreshLayoutBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 0, the root, is cast to LoadingLayout, and no separate root field is kept in this
        // class.
        super(component, view, 0,
                (LoadingLayout) bindings[0],
                (RecyclerView) bindings[2],
                (SmartRefreshLayout) bindings[1]);
        this.loadingView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because executeBindings has no per-variable work to
                // select.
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
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
