/*
 * Shows details from an AppUpdateInfo. A version label, formatted from a string resource with the
 * version name, goes into sizeText, and the update content goes into notesText. setAppUpdateInfo
 * stores the object, sets dirty bit 1, announces property 15 and requests a rebind; invalidateAll
 * sets bit 2. executeBindings recomputes and writes both texts whenever either bit is set. A null
 * info gives a null version name to the format call and null content to notesText.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mivarex.browser.data.AppUpdateInfo;

public class UpdateInfoBinding extends AppUpdateInfoBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        // Slots 3 and 4 are located by view id. Slots 0 to 2 come from tagged views: the root and
        // the two text views whose tags the constructor clears.
        sViewsWithIds.put(2131297812, 3);
        sViewsWithIds.put(2131297826, 4);
    }

    public UpdateInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private UpdateInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[3], (TextView) bindings[1], (AppCompatTextView) bindings[2], (TextView) bindings[4]);
        // Starts with all bits set, but invalidateAll replaces that with 2. The first pass
        // therefore writes both texts even if no info has been set yet.
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sizeText.setTag(null);
        this.notesText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setAppUpdateInfo(@Nullable AppUpdateInfo appUpdateInfo) {
        this.mAppUpdateInfo = appUpdateInfo;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        String versionName;
        String updateContent;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AppUpdateInfo updateInfo = this.mAppUpdateInfo;
        // Remains null when neither bit is set. The write below is guarded by the same mask, so
        // that null is never applied.
        String versionLabel = null;
        // Mask 3 is the info bit plus the full bit. After setAppUpdateInfo(info) the flags are 1,
        // and 1 & 3 = 1, so the version name and the content are read again from info.
        if ((dirtyFlags & 3) != 0) {
            if (updateInfo != null) {
                versionName = updateInfo.getVersionName();
            } else {
                versionName = null;
            }
            if (updateInfo != null) {
                updateContent = updateInfo.getUpdateContent();
            } else {
                updateContent = null;
            }
            // The format string is read through the resources of sizeText, the same view that
            // receives the formatted label.
            Resources resources = this.sizeText.getResources();
            Object[] formatArgs = new Object[1];
            // versionName becomes the first format argument of the getString call.
            formatArgs[0] = versionName;
            versionLabel = resources.getString(2131755064, formatArgs);
        } else {
            // Setting this to null keeps updateContent definitely assigned. The value is never
            // written to notesText in this case, because that write is guarded by the same mask.
            updateContent = null;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.sizeText, versionLabel);
            TextViewBindingAdapter.setText(this.notesText, updateContent);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 15 goes through setAppUpdateInfo, so dirty bit 1 and the property-15 notification
        // match a direct call. Any other id returns false.
        if (15 == variableId) {
            setAppUpdateInfo((AppUpdateInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
