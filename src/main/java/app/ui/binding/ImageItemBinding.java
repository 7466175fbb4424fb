/*
 * Holds two image views, a container and a title text view of a row layout, plus a bindable
 * drawable whose setter a subclass supplies.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ImageItemBinding extends androidx.databinding.ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView iconSearch;
    @NonNull
    public final android.widget.ImageView imageView2;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.TextView textTitle;
    // variables
    @Bindable
    public android.graphics.drawable.Drawable mImage;

    /**
     * The last parameter is named label but is stored as textTitle; the other three views keep
     * their names.
     */
    public ImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconSearch
        , android.widget.ImageView imageView2
        , android.widget.LinearLayout container
        , android.widget.TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconSearch = iconSearch;
        this.imageView2 = imageView2;
        this.container = container;
        this.textTitle = label;
    }
    /**
     * Abstract, so how mImage reaches the image views is left to the subclass.
     */
    public abstract void setImage(@Nullable android.graphics.drawable.Drawable image);
}
