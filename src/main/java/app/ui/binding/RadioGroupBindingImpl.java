/*
 * Maps the dialog_ua_setting views into RadioGroupBinding and keeps its own LinearLayout root. No
 * variables are bound, so the dirty flag only records whether a pass is pending: invalidateAll
 * raises it to 1 in the constructor, and executeBindings lowers it to 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.browser.R;

public class RadioGroupBindingImpl extends RadioGroupBinding {
    public long mDirtyFlags = -1L;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final LinearLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        // Five slots in all: these four ids fill slots 1 to 4, and slot 0 is the root
        // LinearLayout.
        sViewsWithIds.put(R.id.radioGroup, 1);
        sViewsWithIds.put(R.id.labelRadioOne, 2);
        sViewsWithIds.put(R.id.transparentRadioLabel, 3);
        sViewsWithIds.put(R.id.opaqueRadioLabel, 4);
    }

    public RadioGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // Maps the views once and hands the same array to every field
    private RadioGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the parent in the order 1, 3, 4, 2, each cast to its parameter's type, so a
        // view of any other type in a slot fails here with a ClassCastException.
        super(bindingComponent, root, 0
                , (RadioButton) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (RadioButton) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag runs on it.
        this.rootLayout.setTag(null);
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
            // Any non-zero value would do, since executeBindings has no bit to test.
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
