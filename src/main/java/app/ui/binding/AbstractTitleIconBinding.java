/*
 * Base binding for a row with an icon, a title and a subtitle. The three views are final fields,
 * and the title, subtitle and icon are @Bindable values whose setters a subclass implements.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTitleIconBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    /**
     * The bindable values start null, and each setter is annotated to accept null.
     */
    @Bindable
    public String title;

    @Bindable
    public String subtitle;

    @Bindable
    public Drawable icon;

    public AbstractTitleIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    ImageView iconView, TextView titleView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setIcon(@Nullable Drawable icon);

}
