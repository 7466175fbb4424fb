/*
 * Stores an image view and two text views for a binding that declares no variables here. The
 * constructor's second view goes to tvRight and its third to tvTitle, so subclasses must pass the
 * views in that order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding2 extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvTitle;

    public IconTextBinding2(Object _bindingComponent
            , View _root
            , int _localFieldCount
            , ImageView icon
            , TextView titleView
            , TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = icon;
        this.tvRight = titleView;
        this.tvTitle = subtitleView;
    }
}
