/*
 * Maps the fragment_webview views into ProgressContainerBinding and binds no variables, so its
 * dirty flag only records a pending pass. The constructor maps four slots once, hands them to the
 * parent by index, and then schedules the first pass through invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.browser.R;
import com.mivarex.browser.view.CustomConstrainLayout;

public class ProgressContainerBindingImpl extends ProgressContainerBinding {
    public long mDirtyFlags = -1L;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The table fills slots 1 to 3; slot 0 is the root view, which is not listed in it.
        sViewsWithIds.put(R.id.main_layout_div, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.main_frame_overlay, 3);
    }

    public ProgressContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // Maps the views once and hands the same array to every field
    private ProgressContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the parent in the order 2, 1, 0, 3, so customLayout is the root view, and
        // each cast must match the view found in its slot.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[2]
                , (ProgressBar) bindings[1]
                , (CustomConstrainLayout) bindings[0]
                , (FrameLayout) bindings[3]
        );
        // Only the root, which is now customLayout, has its tag cleared before setRootTag runs on
        // it.
        this.customLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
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
            // 1 is the only value ever set here, and executeBindings resets it to 0 without
            // touching any view.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        return variableSet;
    }
}
