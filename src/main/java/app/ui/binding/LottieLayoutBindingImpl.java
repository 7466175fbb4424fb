/*
 * Concrete binding for the animation layout. The root LinearLayout and two id-located views are
 * mapped into a three-slot array and handed to the superclass; no variables exist, so binding only
 * clears dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;

public class LottieLayoutBindingImpl extends LottieLayoutBinding {
    @Nullable
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object obj, int i) {
        return false;
    }

    static {
        // Assigns the two id-located views to slots 1 and 2, leaving slot 0 for the root.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(2131296723, 1);
        viewIdMap.put(2131297866, 2);
    }

    public LottieLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View v) {
        // Three slots: 0 for the root, and 1 and 2 for the two views keyed in viewIdMap.
        this(bindingComponent, v, mapBindings(bindingComponent, v, 3, null, viewIdMap));
    }

    private LottieLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The root at slot 0 becomes contentLayout, slot 1 the animation view and slot 2 the text
        // view, each reordered to match the superclass parameters.
        super(dataBindingComponent, view, 0, (LottieAnimationView) objArr[1], (LinearLayout) objArr[0], (TextView) objArr[2]);
        this.dirtyFlags = -1L;
        // Only the root's tag is cleared here. setRootTag then associates the root view with this
        // binding.
        this.contentLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // With no variables there is nothing to push to views, so clearing the flag is the
            // whole bind.
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and returns true without storing the value.
        return true;
    }
}
