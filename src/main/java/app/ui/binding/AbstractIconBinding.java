/*
 * Base binding that exposes an icon ImageView, a LinearLayout container and a title TextView as
 * final fields. A subclass locates the three views and hands them to the constructor, which passes
 * the binding component, root view and observed-field count up to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractIconBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView titleView;

    public AbstractIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ImageView iconView, LinearLayout container, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.container = container;
        this.titleView = titleView;
    }


}
