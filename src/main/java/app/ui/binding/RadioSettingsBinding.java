/*
 * Abstract binding for a screen rooted in a CoordinatorLayout. It holds a header, a
 * NestedRadioGroup with four NestedRadioLayout tabs, several LottieAnimationView icons, an avatar
 * image and two count labels. The static inflate builds it from the fragment_home layout through
 * the data binding runtime.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.kyle.radiogrouplib.NestedRadioGroup;
import com.kyle.radiogrouplib.NestedRadioLayout;

public abstract class RadioSettingsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final LottieAnimationView bottomIcon;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final LottieAnimationView leftIcon;
    @NonNull
    public final NestedRadioGroup radioGroup;
    @NonNull
    public final NestedRadioLayout rbDiscovery;
    @NonNull
    public final NestedRadioLayout rbHome;
    @NonNull
    public final NestedRadioLayout rbMine;
    @NonNull
    public final NestedRadioLayout rbRank;
    @NonNull
    public final LottieAnimationView homeIcon;
    @NonNull
    public final LottieAnimationView topIcon;
    @NonNull
    public final TextView tvTabCount;
    @NonNull
    public final TextView tvTabCountPrivateMode;
    public static final int DEFAULT_TAG = 0;

    /**
     * Takes 20 views in a fixed order that the subclass matches when casting its mapped array.
     * Fourteen are kept in fields; contentLayout, frameLayout, leftText, rightText, topText and
     * bottomText are not kept in any field.
     */
    public RadioSettingsBinding(Object obj, View view, int localFieldCount, LinearLayout contentLayout,
            FrameLayout frameLayout, LottieAnimationView leftIcon, TextView leftText, LottieAnimationView rightIcon, TextView rightText, ImageView avatarView,
            LottieAnimationView topIcon, TextView topText, LottieAnimationView bottomIcon, TextView bottomText,
            RelativeLayout headerLayout, NestedRadioLayout radioGroupA, NestedRadioLayout radioGroupB, NestedRadioLayout radioGroupC,
            NestedRadioLayout radioGroupD, NestedRadioGroup radioGroup, CoordinatorLayout coordinatorLayout, TextView title, TextView subtitle) {
        super(obj, view, localFieldCount);
        this.leftIcon = leftIcon;
        // rightIcon is kept as homeIcon. The radio layouts passed as A, B, C and D become
        // rbDiscovery, rbHome, rbMine and rbRank, in that order.
        this.homeIcon = rightIcon;
        this.avatarView = avatarView;
        this.topIcon = topIcon;
        this.bottomIcon = bottomIcon;
        this.headerLayout = headerLayout;
        this.rbDiscovery = radioGroupA;
        this.rbHome = radioGroupB;
        this.rbMine = radioGroupC;
        this.rbRank = radioGroupD;
        this.radioGroup = radioGroup;
        this.coordinatorLayout = coordinatorLayout;
        // The views passed as title and subtitle become tvTabCount and tvTabCountPrivateMode.
        this.tvTabCount = title;
        this.tvTabCountPrivateMode = subtitle;
    }

    @androidx.annotation.NonNull
    public static RadioSettingsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
        @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates fragment_home with the default DataBindingComponent and returns
        // its binding. The cast throws ClassCastException if that layout's binding is not this
        // type. When attachToRoot is true, the inflated view is added to root.
        return (RadioSettingsBinding) inflateInternal(inflater, com.mivarex.browser.R.layout.fragment_home, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
