/*
 * Abstract binding for the fragment_mine layout. It holds final references to its image, avatar,
 * animation, layout and text views and to four SettingItemView rows, plus a bindable handler
 * field. The static inflate method inflates that layout through the data-binding machinery with
 * the default binding component and casts the result. A subclass supplies the views in the
 * constructor order and implements setHandler and setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mivarex.browser.settings.MineSettingsFragment;
import com.mivarex.browser.settings.model.MineViewModel;
import com.mivarex.browser.view.SettingItemView;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class MineFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final RoundedImageView avatarFrame;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final LinearLayout layoutTop;
    @NonNull
    public final LinearLayout layoutMiddle;
    @NonNull
    public final LinearLayout layoutBottom;
    @NonNull
    public final LinearLayout layoutFooter;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final SettingItemView itemFirst;
    @NonNull
    public final SettingItemView itemSecond;
    @NonNull
    public final SettingItemView itemThird;
    @NonNull
    public final SettingItemView itemFourth;

    public static final int sDefaultValue = 0;

    @Bindable
    public MineSettingsFragment.SettingsBindingHandler handler;

    /**
     * Arguments are positional and must arrive in exactly this order. nameText is stored in
     * tvNickname and versionText in tvPhone, regardless of how the parameters are named.
     */
    public MineFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatarImage, RoundedImageView avatarFrame, LinearLayout layoutTop, LottieAnimationView animationView, LinearLayout layoutMiddle, LinearLayout layoutBottom, SettingItemView itemFirst, SettingItemView itemSecond, SettingItemView itemThird, SettingItemView itemFourth, RelativeLayout headerLayout, ImageView badgeImage, LinearLayout layoutFooter, TextView nameText, TextView versionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.avatarFrame = avatarFrame;
        this.layoutTop = layoutTop;
        this.animationView = animationView;
        this.layoutMiddle = layoutMiddle;
        this.layoutBottom = layoutBottom;
        this.itemFirst = itemFirst;
        this.itemSecond = itemSecond;
        this.itemThird = itemThird;
        this.itemFourth = itemFourth;
        this.headerLayout = headerLayout;
        this.badgeImage = badgeImage;
        this.layoutFooter = layoutFooter;
        this.tvNickname = nameText;
        this.tvPhone = versionText;
    }

    public abstract void setHandler(@Nullable MineSettingsFragment.SettingsBindingHandler handler);

    public abstract void setViewModel(@Nullable MineViewModel viewModel);

    @androidx.annotation.NonNull
    public static MineFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
        @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot has the usual LayoutInflater meaning. When true, the inflated view is added
        // to root. When false, root, if given, only supplies layout parameters.
        return (MineFragmentBinding) inflateInternal(inflater, com.mivarex.browser.R.layout.fragment_mine, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
