/*
 * Concrete binding for the button bar whose root is a LinearLayout. The static map tells
 * mapBindings which slot of a six-entry array each view id fills, and the private constructor
 * casts those slots into the parent's fields. invalidateAll marks the binding dirty and requests a
 * rebind. Because no variables or observed fields are bound, executeBindings only clears the dirty
 * flag.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ButtonBarLayoutBinding extends ButtonBarBinding {

    /**
     * Keys are view ids and values are slot indices 1 to 5; slot 0 holds the root.
     */
    @Nullable
    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    @NonNull
    public final android.widget.LinearLayout rootLayout;

    static {
        viewIdMap.put(2131296511, 1);
        viewIdMap.put(2131296512, 2);
        viewIdMap.put(2131296513, 3);
        viewIdMap.put(2131296510, 4);
        viewIdMap.put(2131296509, 5);
    }

    public ButtonBarLayoutBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private ButtonBarLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matters: slot 5 becomes the button, slot 4 leftText, slot 1 titleView, slot 2
        // rightText and slot 3 the divider. If a layout change puts a different view type in a
        // slot, the cast here throws.
        super(bindingComponent, root, 0, (android.widget.Button) bindings[5], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2], (View) bindings[3]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's own tag, then tags the root with this binding so the binding can be
        // found from the view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts at -1, with every bit dirty, until the constructor's invalidateAll narrows it to 1.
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
        // Reports every variable id as set, although nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With nothing bound, a rebind only resets the flag, so hasPendingBindings returns
            // false until the next invalidateAll.
            this.dirtyFlags = 0L;
        }
    }
}
