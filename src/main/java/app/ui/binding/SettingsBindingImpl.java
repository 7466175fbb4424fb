/*
 * Concrete settings binding that includes the title layout as a child binding and observes it as
 * local field 0. A change reported by the child sets bit 1. invalidateAll sets bit 4 and also
 * invalidates the child, and executeBindings clears the flags and then executes the child. Seven
 * slots hold the root RelativeLayout, the included title and five id-located views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.browser.dialog.SettingsViewModel;

import com.mivarex.browser.view.SettingItemView;

public class SettingsBindingImpl extends SettingsBinding2 {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;
    @NonNull
    public final RelativeLayout rootLayout;

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object obj, int i) {
        switch (localFieldId) {
            case 0:
                // Field 0 is the included title registered through localFieldCount 1. Changes to
                // any other field id return false.
                return onChangeIncludedTitle((IconTextBinding2) obj, i);
            default:
                return false;
        }
    }

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        // Declares that the root (slot 0) includes the view_item_title layout, whose binding goes
        // into slot 1 under the given layout resource id.
        includedLayouts.setIncludes(0, new String[]{"view_item_title"}, new int[]{1}, new int[]{2131493296});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // Assigns slots 2 through 6 to the five id-located views: the scroll view and the four
        // rows.
        sparseIntArray.put(2131297492, 2);
        viewIdMap.put(2131297637, 3);
        viewIdMap.put(2131297622, 4);
        viewIdMap.put(2131297640, 5);
        viewIdMap.put(2131297633, 6);
    }

    public SettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View v) {
        this(bindingComponent, v, mapBindings(bindingComponent, v, 7, includedLayouts, viewIdMap));
    }

    private SettingsBindingImpl(DataBindingComponent bindingComponent, View v, Object[] objArr) {
        // localFieldCount 1 reserves field id 0 for the title. Slots 4, 6, 3 and 5 become
        // firstItem, secondItem, thirdItem and fourthItem.
        super(bindingComponent, v, 1, (NestedScrollView) objArr[2], (SettingItemView) objArr[4], (SettingItemView) objArr[6], (SettingItemView) objArr[3], (SettingItemView) objArr[5], (IconTextBinding2) objArr[1]);
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) objArr[0];
        this.rootLayout.setTag(null);
        // Links the title binding to this binding as its container before the first invalidateAll.
        setContainedBinding(this.titleLayout);
        setRootTag(v);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        // A full refresh reaches the included title as well as this binding.
        this.titleLayout.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title counts as pending here, even when this binding's own flags are
        // zero.
        return this.titleLayout.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // This binding sets no view values itself. Its only work is running the child's pending
        // bindings after clearing its own flags.
        executeBindingsOn(this.titleLayout);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 5 returns true, and the value is cast to SettingsViewModel, so another type for
        // that id throws ClassCastException. All other ids return false.
        if (5 == variableId) {
            SettingsViewModel viewModel = (SettingsViewModel) variable;
            return true;
        }
        return false;
    }

    private boolean onChangeIncludedTitle(IconTextBinding2 titleLayout, int index) {
        // Property id 0 is the data binding id for a change to the whole object. It sets bit 1 and
        // reports the change as handled, and other ids are ignored.
        if (index == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the title so the included binding is tied to the same
        // lifecycle.
        this.titleLayout.setLifecycleOwner(lifecycleOwner);
    }
}
