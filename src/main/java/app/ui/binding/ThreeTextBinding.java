/*
 * Abstract binding with three TextViews. content, tvCancel and tvContinue are filled from the
 * titleView, subtitleView and actionView parameters, in that order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvContinue;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView content;

    public ThreeTextBinding(Object obj, View view, int localFieldCount, TextView titleView, TextView subtitleView, TextView actionView) {
        super(obj, view, localFieldCount);
        this.content = titleView;
        this.tvCancel = subtitleView;
        this.tvContinue = actionView;
    }
}
