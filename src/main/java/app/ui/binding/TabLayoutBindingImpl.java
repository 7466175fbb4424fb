/*
 * Binding for a screen with a tab layout that includes a title layout. It maps six slots, with the
 * included title binding in slot 1. Invalidation, pending-state checks, the lifecycle owner and
 * binding passes are all forwarded to that included binding. No variable is bound, so its own pass
 * only clears the flags before running the child's.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.LifecycleOwner;

import com.mivarex.browser.R;

public class TabLayoutBindingImpl extends TabLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: the root in 0, the include in 1 and the ids in 2 to 5. The include is
        // attached to the root at index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"view_item_title"},
            new int[] {1},
            new int[] {R.layout.view_item_title}
        );
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.addressDialogDivider, 2);
        sViewsWithIds.put(R.id.downloadManager, 3);
        sViewsWithIds.put(R.id.tabResizeGrid, 4);
        sViewsWithIds.put(R.id.editButton, 5);
    }

    /**
     * Bit 0x1 means the included title binding changed and 0x2 means a full invalidation.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout rootLayout;

    public TabLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TabLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field 0 for the included binding, which onFieldChange
        // handles. Arguments follow the parent's order, with slot 5 (editButton) first as the
        // TabLayout.
        super(bindingComponent, root, 1
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (IconTextBinding2) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Links the included binding to this one as its parent.
        setContainedBinding(this.titleLayout);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the included binding, so both rebind on the next pass.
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
        // Pending work inside the included layout counts as pending here.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true for any id and stores nothing.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderSection((IconTextBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderSection(IconTextBinding2 HeaderSection, int fieldId) {
        // Only BR._all, a change to the whole included binding, sets 0x1; any other field id
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding is given the same lifecycle owner.
        this.titleLayout.setLifecycleOwner(lifecycleOwner);

    }

    @Override
    public void executeBindings() {
        // The flags are cleared without being read; nothing in this pass depends on which bit was
        // set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The included binding's own pass runs on every pass of this one.
        ViewDataBinding.executeBindingsOn(titleLayout);
    }
}
