/*
 * Binds a settings section made of a download switch, two setting rows found by id, and an
 * included title layout. The included binding is treated as local field 0, so its changes,
 * invalidation, pending state, lifecycle owner and binding passes all follow this binding's. On a
 * full invalidation the pass gives the switch its preference key through
 * BindingAdaptersKt.setSwitchKey, then executes the included binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.LifecycleOwner;

import app.browser.ui.BindingAdaptersKt;
import app.browser.dialog.SettingsViewModel;
import com.mivarex.browser.R;
import com.mivarex.browser.view.SettingItemView;
import com.mivarex.browser.view.SettingSwitchItem;

public class SettingsBindingImpl2 extends SettingsItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The included view_item_title layout sits under the root (index 0) and takes slot 2, so
        // bindings[2] is an IconTextBinding2 rather than a plain view.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"view_item_title"},
            new int[] {2},
            new int[] {R.layout.view_item_title}
        );
        // The two setting rows take slots 3 and 4, which leaves slot 1 for the switch.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.downloadFile, 3);
        sViewsWithIds.put(R.id.downloadSettings, 4);
    }

    /**
     * Bit 0x1 means the included title binding changed and 0x4 means a full invalidation.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final SettingSwitchItem downloadSwitch;

    public SettingsBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SettingsBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included titleLayout is observed as local field 0, which
        // onFieldChange routes below.
        super(bindingComponent, root, 1
            , (SettingItemView) bindings[4]
            , (SettingItemView) bindings[3]
            , (IconTextBinding2) bindings[2]
            );
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        // Slot 1 is not in the id table, so mapBindings fills it from the switch's binding tag,
        // which is cleared here.
        this.downloadSwitch = (SettingSwitchItem) bindings[1];
        this.downloadSwitch.setTag(null);
        // Registers the included binding as a child of this one.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidating the included binding as well makes both run their first pass together.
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
        // A pending change inside the included layout counts as pending here too.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            // the view model is accepted but not bound to any view
            SettingsViewModel viewModel = (SettingsViewModel) variable;
        }
        else {
            // Any other id returns false, so the caller can tell this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFooterSection((IconTextBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFooterSection(IconTextBinding2 FooterSection, int fieldId) {
        // Only a change to the whole included binding (BR._all) sets 0x1 and returns true. Changes
        // to its individual properties return false.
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
        // The included binding gets the same owner, so both observe with the same lifecycle.
        this.titleLayout.setLifecycleOwner(lifecycleOwner);

    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The switch key is set only on a full invalidation. A 0x1 change from the included layout
        // skips it and only runs the included binding.
        if ((dirtyFlags & 0x4L) != 0) {
                    BindingAdaptersKt.setSwitchKey(this.downloadSwitch, "sp_download_settings_mode");
        }
        // The included binding's pending pass runs after this one's, whatever the flags were.
        ViewDataBinding.executeBindingsOn(titleLayout);
    }
}
