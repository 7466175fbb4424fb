/*
 * Base binding for an animation panel with a title, a message and an action text, holding the
 * views that a subclass finds and passes in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class AbstractLottieBinding extends ViewDataBinding {

    public static final int defaultValue = 0;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView messageView;

    @NonNull
    public final TextView actionView;

    /**
     * Seven views are passed in, but only five are kept. The buttons layout and the second action
     * view are not stored on this class.
     */
    public AbstractLottieBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 LottieAnimationView animationView, LinearLayout container, LinearLayout buttons,
                                 TextView titleView, TextView messageView, TextView actionView, TextView action2View) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.container = container;
        this.titleView = titleView;
        this.messageView = messageView;
        this.actionView = actionView;
    }


}
