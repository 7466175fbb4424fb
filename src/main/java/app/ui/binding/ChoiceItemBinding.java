/*
 * Binds a layout whose root LinearLayout holds an included view_item_title and two radio buttons.
 * The static tables tell mapBindings where each view lands in a four-slot array: 0 is the root, 1
 * the included title, and 2 and 3 the buttons. The private constructor hands those slots to
 * ChoiceDialogBinding. Invalidation, pending checks, the lifecycle owner and execution are passed
 * on to titleLayout, so the included row rebinds along with this one.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.browser.R;

public class ChoiceItemBinding extends ChoiceDialogBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 4 matches the slot count given to mapBindings. The include is declared on slot
        // 0, the root, and it puts view_item_title's binding in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"view_item_title"},
            new int[] {1},
            new int[] {com.mivarex.browser.R.layout.view_item_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.radioButton1, 2);
        sViewsWithIds.put(R.id.radioButton2, 3);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ChoiceItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChoiceItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives this binding one observed slot, which onFieldChange
        // checks.
        super(bindingComponent, root, 1
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (app.ui.binding.IconTextBinding2) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registering titleLayout as a contained binding lets its changes reach onFieldChange
        // here.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4L is flag 2. Any nonzero value makes hasPendingBindings report true until
                // executeBindings clears it.
                mDirtyFlags = 0x4L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 5 is accepted and returns true after the cast to SettingsViewModel, which
        // throws ClassCastException for another type; other ids return false.
        if (5 == variableId) {
            app.browser.dialog.SettingsViewModel settingsViewModel = (app.browser.dialog.SettingsViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // local field 0 is the included titleLayout
        app.ui.binding.IconTextBinding2 changedLayout = (app.ui.binding.IconTextBinding2) object;
        // Only field id 0 sets the titleLayout flag 0x1L and reports the change as handled.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
