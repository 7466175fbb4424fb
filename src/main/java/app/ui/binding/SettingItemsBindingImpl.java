/*
 * Binds a settings page that contains the included title layout as a child IconTextBinding2,
 * alongside several setting rows and texts. Each lifecycle call is passed on to that child.
 * invalidateAll and setLifecycleOwner reach titleLayout, and hasPendingBindings also reports the
 * child's pending work. executeBindings runs the child's bindings after clearing this binding's
 * own flag.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Settings binding with one included layout, titleLayout. It has no variables of its own.
 */
public class SettingItemsBindingImpl extends SettingsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The include table says the root (slot 0) contains one view_item_title layout, placed at
        // slot 1 with the given layout id; mapBindings uses it to create the child binding that
        // becomes titleLayout.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"view_item_title"}, new int[]{1}, new int[]{2131493296});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296707, 2);
        sViewsWithIds.put(2131296659, 3);
        sViewsWithIds.put(2131297803, 4);
        sViewsWithIds.put(2131297904, 5);
        sViewsWithIds.put(2131296693, 6);
        sViewsWithIds.put(2131296695, 7);
        sViewsWithIds.put(2131296694, 8);
    }

    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public SettingItemsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SettingItemsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields. Local field 0 is the IconTextBinding2
        // child, which onFieldChange handles.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (com.mivarex.browser.view.SettingItemView) bindings[6]
                , (com.mivarex.browser.view.SettingItemView) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (com.mivarex.browser.view.SettingItemView) bindings[7]
                , (IconTextBinding2) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // titleLayout is registered as a child so it binds together with this binding.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind; the child is invalidated as well, so both are redrawn
            // on the next pass.
            mDirtyFlags = 0x2L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The page counts as pending while the child still has work, even when its own flags are
        // zero.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeLogInContainer((IconTextBinding2) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Field id 0 from the child sets bit 0x1 and reports the change as handled; any other field id
     * is ignored.
     */
    private boolean onChangeLogInContainer(IconTextBinding2 LogInContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The child runs after this binding's flag is cleared; no view of its own is updated here.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    public long mDirtyFlags = -1L;
}
