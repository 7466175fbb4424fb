/*
 * Binds a single Drawable into the iconSearch image view. setImage, or setVariable with id 12,
 * stores the drawable, marks it dirty, announces property 12 and requests a rebind.
 * executeBindings later snapshots and clears the flags under the lock. It pushes the stored
 * drawable to the view only when the image bit or the full-rebind bit was set.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;

/**
 * Binds one drawable into iconSearch. Dirty bits: 2 means the image changed, 4 a full rebind.
 */
public class DrawableImageBinding extends ImageItemBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Only slots 2 and 3 are located by view id. Slots 0 and 1 are the container and
        // iconSearch views, whose tags the constructor clears.
        sViewsWithIds.put(2131297740, 2);
        sViewsWithIds.put(2131296686, 3);
    }

    public DrawableImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private DrawableImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[3], (LinearLayout) bindings[0], (TextView) bindings[2]);
        // Starts with all bits set, but invalidateAll replaces that with 4. The first
        // executeBindings therefore applies the current image, even a null one.
        this.mDirtyFlags = -1L;
        this.iconSearch.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setImage(@Nullable Drawable image) {
        this.mImage = image;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Observers are notified of property 12 before the rebind is scheduled, so they see the
        // new value already stored in mImage.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Drawable image = this.mImage;
        // Mask 6 covers both bits. After setImage(d) the flags are 2, and 2 & 6 = 2, so d is
        // applied. After construction the flags are 4, and 4 & 6 = 4, which also applies. With no
        // bits set, the view is left untouched.
        if ((dirtyFlags & 6) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconSearch, image);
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
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (23 == variableId) {
            // Accepted but not bound here; only its type is checked.
            String text = (String) variable;
            return true;
        }
        // Any id other than 23 or 12 returns false, telling the base binding that the variable
        // does not belong to this layout.
        if (12 != variableId) {
            return false;
        }
        setImage((Drawable) variable);
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
