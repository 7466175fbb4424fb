/*
 * Binding for a layout with two RecyclerViews, two image views, a separator view and a text view,
 * with no bindable variables. Views are found through idMap and handed to the base class, and the
 * root is kept in rootLayout. The binding is marked pending once, and executeBindings simply
 * clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.my.adpoymer.R;

public class RecyclerLayoutBinding extends AbstractRecyclerBinding  {

    /**
     * Six view ids map to slots 1 to 6, and slot 0 is the root. Slot 4 uses the R.id.line constant
     * while the rest use literal ids.
     */
    @Nullable
    public static final SparseIntArray idMap;
    static {
        idMap = new SparseIntArray();
        idMap.put(2131296710, 1);
        idMap.put(2131297901, 2);
        idMap.put(2131296727, 3);
        idMap.put(R.id.line, 4);
        idMap.put(2131297289, 5);
        idMap.put(2131296592, 6);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    public long dirtyFlags = -1;

    public RecyclerLayoutBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, idMap));
    }

    private RecyclerLayoutBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 4 is cast only to View, so any view type works for that id; the other slots must
        // match their stated types.
        super(component, view, 0,
                (RecyclerView) bindings[6],
                (ImageView) bindings[1],
                (ImageView) bindings[3],
                (RecyclerView) bindings[5],
                (View) bindings[4],
                (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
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
    public void executeBindings() {
        // There is nothing to write to the views, so a pass just marks the binding clean.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
