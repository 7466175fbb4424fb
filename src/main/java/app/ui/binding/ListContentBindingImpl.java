/*
 * Binds an already inflated list screen layout to typed view references, with no data bound to
 * them. The public constructor lets mapBindings walk the view tree and fill an 18-slot array,
 * using sViewsWithIds to put each view id into its slot. The private constructor casts those slots
 * into the superclass fields and keeps slot 0 as the root. A single dirty-flag word is shared by
 * invalidateAll, hasPendingBindings and executeBindings under this object's lock. A rebind
 * therefore stays pending from construction until the library runs executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public class ListContentBindingImpl extends ListContentBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final RelativeLayout rootLayout;
    public long mDirtyFlags;


    static {
        // Each entry pairs a view id with its slot in the bindings array. The slots run from 1 to
        // 17, and slot 0 is left for the root view, which mapBindings finds through its layout
        // tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296412, 1);
        sViewsWithIds.put(2131296408, 2);
        sViewsWithIds.put(2131296411, 3);
        sViewsWithIds.put(2131296385, 4);
        sViewsWithIds.put(2131296386, 5);
        sViewsWithIds.put(2131296387, 6);
        sViewsWithIds.put(2131296406, 7);
        sViewsWithIds.put(2131296407, 8);
        sViewsWithIds.put(2131296409, 9);
        sViewsWithIds.put(2131296396, 10);
        sViewsWithIds.put(2131296410, 11);
        sViewsWithIds.put(2131296397, 12);
        sViewsWithIds.put(2131296399, 13);
        sViewsWithIds.put(2131296395, 14);
        sViewsWithIds.put(2131297699, 15);
        sViewsWithIds.put(2131297698, 16);
        sViewsWithIds.put(2131296398, 17);
    }

    public ListContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private ListContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[4], (ProgressBar) bindings[5], (TextView) bindings[6],
                (TextView) bindings[14], (TextView) bindings[10], (TextView) bindings[12],
                (TextView) bindings[17], (RelativeLayout) bindings[13], (LinearLayout) bindings[7],
                (RecyclerView) bindings[8], (TextView) bindings[2], (LinearLayout) bindings[9],
                (TextView) bindings[11], (LinearLayout) bindings[3], (LinearLayout) bindings[1],
                (ProgressBar) bindings[16], (TextView) bindings[15]);
        // The -1 value is replaced at once by invalidateAll below; until then it keeps
        // hasPendingBindings true during construction.
        mDirtyFlags = -1L;
        rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find the root, so the tag no longer
        // carries binding data.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean changed = true;
        return changed;
    }
}
