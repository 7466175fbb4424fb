/*
 * Binds a title string, an icon drawable and a subtitle string into an image-and-text layout. Each
 * setter stores its value, sets its own dirty bit (title 0x1, icon 0x2, subtitle 0x4) and requests
 * a rebind, while invalidateAll sets 0x8. executeBindings snapshots and clears the bits. It then
 * updates only the views whose own bit or the 0x8 bit is set.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ImageTextLayoutBinding extends AbstractTitleIconBinding  {

    /**
     * Starts as -1, with every bit pending, until the constructor's invalidateAll replaces it with
     * 0x8.
     */
    public long dirtyFlags = -1;

    @NonNull
    public final ConstraintLayout rootLayout;

    public ImageTextLayoutBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // Four slots: 0 is the root ConstraintLayout and 1 to 3 are the icon and two text views
        // handed to the base class.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, null));
    }

    private ImageTextLayoutBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0,
                (ImageView) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[2]);
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 10, 12 and 20 route to the title, icon and subtitle setters; a value of the wrong
        // type throws ClassCastException.
        if (10 == variableId) {
            setTitle((String) variable);
        }
        else if (12 == variableId) {
            setIcon((Drawable) variable);
        }
        else if (20 == variableId) {
            setSubtitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setIcon(@Nullable Drawable Icon) {
        this.icon = Icon;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Fields are read after the flags are cleared. A value set between the two steps is
        // applied now, and its bit triggers one more harmless pass.
        String title = this.title;
        Drawable icon = this.icon;
        String subtitle = this.subtitle;
        // 0xa is the icon bit plus the full-rebind bit. For example, after setTitle alone the
        // flags are 0x1, so only the title branch (0x9) runs. After invalidateAll the flags are
        // 0x8, which matches all three masks.
        if ((dirtyFlags & 0xaL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, icon);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
