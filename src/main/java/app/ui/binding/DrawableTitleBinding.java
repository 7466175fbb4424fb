/*
 * Declares a binding with no views and two bindable variables, a title string and an icon
 * drawable. Subclasses implement the setters, and the getters return the stored fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class DrawableTitleBinding extends androidx.databinding.ViewDataBinding {
    // variables
    @Bindable
    public String mTitle;
    @Bindable
    public android.graphics.drawable.Drawable mIcon;

    public DrawableTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Abstract, so how a new title reaches the views is left to the subclass.
     */
    public abstract void setTitle(@Nullable String title);
    public abstract void setIcon(@Nullable android.graphics.drawable.Drawable icon);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @Nullable
    public android.graphics.drawable.Drawable getIcon() {
        return mIcon;
    }
}
