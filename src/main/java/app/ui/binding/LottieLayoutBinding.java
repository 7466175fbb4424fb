/*
 * Abstract binding for a layout holding a LottieAnimationView, a content LinearLayout and one
 * TextView. All three are stored once by the constructor, which puts the TextView passed as
 * emptyText into tvName.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final LottieAnimationView loadingAnimation;

    /**
     * The animation view comes before the layout in this parameter list, and the subclass's casts
     * follow that order.
     */
    public LottieLayoutBinding(Object obj, View view, int localFieldCount, LottieAnimationView loadingAnimation, LinearLayout contentLayout, TextView emptyText) {
        super(obj, view, localFieldCount);
        this.loadingAnimation = loadingAnimation;
        this.contentLayout = contentLayout;
        this.tvName = emptyText;
    }
}
