/*
 * Binds the text variable to the title view of the check-box row through a dirty-flag word: bit 1
 * marks a changed text, bit 2 marks a full invalidation, and executeBindings pushes the text when
 * either is set. setText, or setVariable with id 16, sets its bit and requests a rebind, and
 * executeBindings later reads and clears the whole word under the same lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mivarex.browser.R;

public class CheckableTextBindingImpl extends CheckableTextBinding {
    public long mDirtyFlags = -1L;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final RelativeLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 come from this id table, and slot 0 is the root; the title view in slot 1
        // is not listed here.
        sViewsWithIds.put(R.id.drag_item_icon, 2);
        sViewsWithIds.put(R.id.path_check_box, 3);
    }

    public CheckableTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // Maps the views once and hands the same array to every field
    private CheckableTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[2]
                , (TextView) bindings[1]
                , (CheckBox) bindings[3]
        );
        // Clears the tags on the title and root views once they have been mapped.
        this.titleView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the title is set from text even if setText is never called.
        invalidateAll();
    }

    @Override
    public void setText(@Nullable String Text) {
        super.text = Text;
        // The bit is set under the lock because executeBindings reads and resets the whole word
        // under it.
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String text = this.text;
        // Mask 3 covers both the text bit and the invalidate bit, so the first pass (flags 2) sets
        // the title even while text is still null.
        if ((3 & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(titleView, text);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        if (16 == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


}
