/*
 * Binds a title string and an icon drawable into one TextView, with the icon drawn to the left of
 * the text. setTitle and setIcon store their value, set dirty bit 2 or 1, announce property 9 or
 * 12 and request a rebind. invalidateAll sets bit 4 for a full pass. executeBindings then writes
 * only the parts whose own bit, or the full bit, is set, and hides the view when the title is an
 * empty string.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TextDrawableBinding extends DrawableTitleBinding {
    public long mDirtyFlags;
    @NonNull
    public final LinearLayout layoutRoot;
    @NonNull
    public final TextView titleView;

    public TextDrawableBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots and no id map: slot 0 is the root LinearLayout and slot 1 the title view. Both
        // are found through their layout tags, which the constructor then clears.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private TextDrawableBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Starts with all bits set, but invalidateAll replaces that with 4. The first pass
        // therefore writes the icon, the text and the visibility.
        this.mDirtyFlags = -1L;
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setIcon(@Nullable Drawable icon) {
        this.mIcon = icon;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        boolean titleEmpty;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Drawable icon = this.mIcon;
        String title = this.mTitle;
        // 0 is View.VISIBLE and 8 is View.GONE. The view stays visible unless the title branch
        // below switches it to GONE.
        int titleVisibility = 0;
        // Mask 6 is the title bit plus the full bit. A null title counts as not empty, so the view
        // stays visible with null text; only "" hides it.
        if ((dirtyFlags & 6) != 0) {
            if (title != null) {
                titleEmpty = title.isEmpty();
            } else {
                titleEmpty = false;
            }
            if ((dirtyFlags & 6) != 0) {
                if (titleEmpty) {
                    // Bits 16 and 8 record which visibility branch was taken. They are set only on
                    // the local copy and are never stored back into mDirtyFlags.
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // An empty title hides the view entirely.
            if (titleEmpty) {
                titleVisibility = 8;
            }
        }
        // Mask 5 is the icon bit plus the full bit. setIcon(d) alone gives flags 1, and 1 & 5 = 1,
        // so only the drawable is updated; the text and visibility are left as they were.
        if ((5 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setDrawableLeft(this.titleView, icon);
        }
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
            this.titleView.setVisibility(titleVisibility);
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
        // Id 12 is the icon and id 9 the title, each routed through its setter. Any other id
        // returns false.
        if (12 == variableId) {
            setIcon((Drawable) variable);
            return true;
        } else if (9 != variableId) {
            return false;
        } else {
            setTitle((String) variable);
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
