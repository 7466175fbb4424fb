/*
 * Abstract base holding the views of an icon-and-text layout and a bindable label, whose setter is
 * left to subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Image view + TextView
 */
public abstract class ImageTextBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ImageView secondIconView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final android.widget.LinearLayout container;

    @Bindable
    public java.lang.String label;

    public ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
        , android.widget.ImageView secondIcon
        , android.widget.LinearLayout container
        , android.widget.ImageView thirdIcon
        , android.widget.RelativeLayout secondContainer
        , android.widget.TextView text
    ) {
        // Four of the six views are kept: icon, secondIcon, container and text. thirdIcon and
        // secondContainer are accepted but not stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = icon;
        this.secondIconView = secondIcon;
        this.container = container;
        this.textView = text;
    }

    public abstract void setLabel(@Nullable java.lang.String label);
}
