/*
 * Binding for an icon row layout with no bindable variables. The constructor finds the views,
 * hands them to the base class and marks the binding pending. executeBindings only clears
 * dirtyFlags, since no view depends on data, and hasPendingBindings reports true until that first
 * pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class IconRowLayoutBinding extends AbstractIconBinding  {

    /**
     * Maps two view ids to slots 1 and 2 of the bindings array that mapBindings fills; slot 0 is
     * the root container.
     */
    @Nullable
    public static final SparseIntArray idMap;
    static {
        idMap = new SparseIntArray();
        idMap.put(2131297856, 1);
        idMap.put(2131296717, 2);
    }

    public long dirtyFlags = -1;

    public IconRowLayoutBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, idMap));
    }

    /**
     * The three slots go to the base class in the order 2, 0, 1, cast to ImageView, LinearLayout
     * and TextView.
     */
    private IconRowLayoutBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0,
                (ImageView) bindings[2],
                (LinearLayout) bindings[0],
                (TextView) bindings[1]);
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1 with a single bit; the next executeBindings clears it
                // without touching any view.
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

    /**
     * No variables exist here: every id returns true and nothing is stored.
     */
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
