/*
 * Concrete settings binding whose only dynamic part is the included title binding. The constructor
 * maps twelve slots, registers the title binding as a child and marks everything dirty.
 * hasPendingBindings, invalidateAll, setLifecycleOwner and executeBindings each pass through to
 * that child, while change notices from the child set bit 0x1 so this binding is scheduled again.
 * executeBindings itself writes no view in this layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import app.browser.dialog.SettingsViewModel;

public class SettingsBindingImpl3 extends SettingsBinding3  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root in slot 0 includes the layout named view_item_title into slot 1, and the count
        // 12 matches the size of the bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"view_item_title"},
            new int[] {1},
            new int[] {2131493296});
        // Ten view ids map to slots 2 through 11, and each of those slots is later cast to a
        // SettingItemView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297632, 2);
        sViewsWithIds.put(2131297630, 3);
        sViewsWithIds.put(2131297621, 4);
        sViewsWithIds.put(2131297634, 5);
        sViewsWithIds.put(2131297635, 6);
        sViewsWithIds.put(2131297620, 7);
        sViewsWithIds.put(2131297636, 8);
        sViewsWithIds.put(2131297639, 9);
        sViewsWithIds.put(2131297626, 10);
        sViewsWithIds.put(2131297638, 11);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public SettingsBindingImpl3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SettingsBindingImpl3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order: itemOne takes slot 7 and itemFive takes slot 2. A
        // local field count of 1 reserves field 0 for watching titleLayout.
        super(bindingComponent, root, 1
            , (com.mivarex.browser.view.SettingItemView) bindings[7]
            , (com.mivarex.browser.view.SettingItemView) bindings[4]
            , (com.mivarex.browser.view.SettingItemView) bindings[10]
            , (com.mivarex.browser.view.SettingItemView) bindings[3]
            , (com.mivarex.browser.view.SettingItemView) bindings[2]
            , (com.mivarex.browser.view.SettingItemView) bindings[5]
            , (com.mivarex.browser.view.SettingItemView) bindings[6]
            , (com.mivarex.browser.view.SettingItemView) bindings[8]
            , (com.mivarex.browser.view.SettingItemView) bindings[11]
            , (com.mivarex.browser.view.SettingItemView) bindings[9]
            , (IconTextBinding2) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering the included binding lets its changes arrive through onFieldChange, and
        // invalidateAll below depends on titleLayout already being assigned.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned, not or'ed, so any earlier bits are dropped; 0x4 is the
                // full-refresh bit.
                mDirtyFlags = 0x4L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A value of the wrong type fails this cast with ClassCastException, while null passes.
        if (5 == variableId) {
            // the model is only type-checked; nothing in this layout binds to it
            SettingsViewModel model = (SettingsViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSourceBinding((IconTextBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSourceBinding(IconTextBinding2 SourceBinding, int fieldId) {
        // Only field id 0 marks this binding dirty and returns true; any other field id reported
        // by the title binding is ignored here.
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
            // The flags are cleared without being read because no view here depends on them, but
            // the child still gets its own pending work run.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): source
        flag 2 (0x4L): null
    flag mapping end*/
}
