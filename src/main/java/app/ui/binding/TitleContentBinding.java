/*
 * Binding for a LinearLayout holding five text views, passed to ItemBaseBinding by position after
 * mapBindings fills a six-entry array from the id map. It binds no variables and observes no
 * fields, so its only state is a dirty flag, set to 1 by invalidateAll and cleared by
 * executeBindings.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.sdk.R;

public class TitleContentBinding extends ItemBaseBinding {

    /**
     * Maps view ids to slots 1 to 5; slot 0 is the root.
     */
    @Nullable
    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    @NonNull
    public final android.widget.LinearLayout rootLayout;

    static {
        // Two keys come from the imported R class and three are numeric ids. Each must be unique
        // so that every view lands in its own slot.
        viewIdMap.put(R.id.title, 1);
        viewIdMap.put(R.id.content, 2);
        viewIdMap.put(2131296520, 3);
        viewIdMap.put(2131297842, 4);
        viewIdMap.put(2131297848, 5);
    }

    public TitleContentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private TitleContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in slot order 2, 3, 1, 4, 5, so in the parent's parameter list the view with
        // R.id.content comes first and the view with R.id.title third.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * -1 marks everything dirty until invalidateAll sets the value to 1.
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
        // Returns true for any id although nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // A rebind only clears the flag, which makes hasPendingBindings return false.
            this.dirtyFlags = 0L;
        }
    }
}
