/*
 * Concrete binding for a LinearLayout with four text views. mapBindings uses the static id map to
 * fill a five-entry array, and the private constructor casts the slots into FourTextBaseBinding's
 * fields. invalidateAll sets the dirty flag and executeBindings clears it without updating any
 * view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.sdk.R;

public class FourTextBinding extends FourTextBaseBinding {

    /**
     * Maps view ids to slots 1 to 4; slot 0 is the root.
     */
    @Nullable
    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    @NonNull
    public final android.widget.LinearLayout rootLayout;

    static {
        // Two ids come from the imported R class and two are plain numbers. Each id must be
        // distinct, since a repeated key would overwrite the earlier slot.
        viewIdMap.put(R.id.title, 1);
        viewIdMap.put(R.id.content, 2);
        viewIdMap.put(2131297842, 3);
        viewIdMap.put(2131297848, 4);
    }

    public FourTextBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private FourTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes content and slot 1 becomes title, so the view with R.id.content lands in
        // content. Slots 3 and 4 become tvCancel and tvContinue.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * -1 marks everything dirty until the constructor's invalidateAll narrows it to 1.
     */
    public long dirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id, although nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only resets the flag; there is nothing to write to the views.
            this.dirtyFlags = 0L;
        }
    }
}
