/*
 * Maps a settings item layout that includes a separate title layout, nesting that title's own
 * binding in slot 1 of a seven-slot array. The included binding is registered as local field 0, so
 * its changes arrive in onFieldChange and set bit 1 of the dirty word. After handling this
 * binding, hasPendingBindings, executeBindings, invalidateAll and setLifecycleOwner each pass
 * through to the included binding. This keeps the outer and inner bindings in step.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.browser.dialog.SettingsViewModel;

public class SettingsItemBindingImpl extends SettingsItemBinding2 {

    @Nullable
    public static final IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout mboundView0;
    public long mDirtyFlags;

    static {
        sIncludes = new IncludedLayouts(7);
        // The include sits under slot 0, is named view_item_title, fills slot 1 and is inflated
        // from the given layout id. mapBindings therefore creates a binding object in that slot
        // instead of a plain view.
        sIncludes.setIncludes(0, new String[]{"view_item_title"}, new int[]{1}, new int[]{2131493296});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297341, 2);
        sViewsWithIds.put(2131297343, 3);
        sViewsWithIds.put(2131297340, 4);
        sViewsWithIds.put(2131297342, 5);
        sViewsWithIds.put(2131297327, 6);
    }

    public SettingsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SettingsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 leaves room for the observed included binding, which
        // onFieldChange handles as id 0.
        super(bindingComponent, root, 1,
                (Button) bindings[6], (AppCompatCheckBox) bindings[4], (LinearLayout) bindings[2],
                (TextView) bindings[5], (TextView) bindings[3], (IconTextBinding2) bindings[1]);
        mDirtyFlags = -1L;
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        // Registers the include as observed field 0; without this, changes inside the title
        // binding would not mark this binding dirty.
        setContainedBinding(titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitleInclude((IconTextBinding2) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleInclude(IconTextBinding2 titleLayout, int fieldId) {
        // field id 0 stands for any change of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean changed = true;
        if (5 == variableId) {
            SettingsViewModel viewModel = (SettingsViewModel) value;
        } else {
            changed = false;
        }
        return changed;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Work pending only in the included title still counts, so executePendingBindings on this
        // binding reaches it.
        return this.titleLayout.hasPendingBindings();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }

        // Runs the include's pending bindings right after this one's, in the same pass.
        ViewDataBinding.executeBindingsOn(this.titleLayout);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4L;
        }

        // Invalidating the include as well makes a full refresh redo the title too.
        this.titleLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleLayout.setLifecycleOwner(lifecycleOwner);
    }
}
