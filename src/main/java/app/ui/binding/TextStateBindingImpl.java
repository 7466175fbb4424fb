/*
 * Binds a title and a selected flag to a row made of a root LinearLayout, a label and an icon. The
 * setters store values and set dirty bits, and executeBindings turns selected into a text color, a
 * background color and the icon's visibility. The three views are found only through layout tags,
 * since mapBindings gets no id table.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.my.adpoymer.R;

public class TextStateBindingImpl extends TextStateBinding  {

    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView iconImage;

    public TextStateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots filled from layout tags: the root at 0, the label at 1 and the icon at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private TextStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconImage = (android.widget.ImageView) bindings[2];
        this.iconImage.setTag(null);
        // labelText is assigned by the base constructor, so its tag can only be cleared here,
        // after super returns.
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate bit, above the title bit 0x1 and the selected bit 0x2.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setTitle((String) variable);
        }
        else if (21 == variableId) {
            // A non-Boolean value throws ClassCastException; null is accepted and later unboxes to
            // false.
            setSelected((Boolean) variable);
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setSelected(@Nullable Boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        java.lang.Boolean selected = this.selected;
        int rootLayoutBackgroundColor = 0;
        int textColor = 0;
        int iconImageVisibility = 0;
        // These defaults stand when only the title changed; the color and visibility values are
        // then neither computed nor written.
        boolean safeUnboxSelected = false;

        if ((dirtyFlags & 0x6L) != 0) {
                    // safeUnbox turns a null Boolean into false, so a null selected renders like
                    // an unselected row.
                    safeUnboxSelected = ViewDataBinding.safeUnbox(selected);
            if((dirtyFlags & 0x6L) != 0) {
                if(safeUnboxSelected) {
                        // These branch bits are set on the local copy of the flags, so they affect
                        // only this pass.
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }

                    // For example, setSelected(true) sets 0x2, and 0x2 & 0x6 is nonzero, so the
                    // label takes the selected color resource, the row the selected background,
                    // and the icon becomes VISIBLE. With false, the text is black, the row takes
                    // the other background and the icon is GONE.
                    textColor = getColorFromResource(labelText, safeUnboxSelected
                        ? 2131099741
                        : R.color.black);
                    rootLayoutBackgroundColor = getColorFromResource(rootLayout, safeUnboxSelected
                        ? 2131100111
                        : 2131100122);
                    iconImageVisibility = safeUnboxSelected
                        ? android.view.View.VISIBLE
                        : android.view.View.GONE
                    ;
        }
        // 0x5 is title or invalidate-all, so a change to selected alone does not rewrite the text.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, title);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The resolved color is wrapped in a drawable before being set as the row background.
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(rootLayoutBackgroundColor));
            this.iconImage.setVisibility(iconImageVisibility);
            this.labelText.setTextColor(textColor);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): selected
    flag mapping end*/
}
