/*
 * Exposes the icon, three text views and a Lottie animation view of one screen layout, and
 * inflates that layout through inflateInternal with the default binding component. The
 * constructor's parameter names differ from the field names: titleText is stored as tvAd,
 * subtitleText as tvAdAnimTitle and messageText as tvTime.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LoadingStateBinding extends ViewDataBinding {
  public static final int DEFAULT_STATE;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView tvAd;

  @NonNull
  public final TextView tvAdAnimTitle;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final TextView tvTime;

  static {
    DEFAULT_STATE = 0;
  }

  public LoadingStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView titleText, TextView subtitleText,
      LottieAnimationView loadingAnimation, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.tvAd = titleText;
    this.tvAdAnimTitle = subtitleText;
    this.loadingAnimation = loadingAnimation;
    this.tvTime = messageText;
  }

  @androidx.annotation.NonNull
  public static LoadingStateBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Unlike the dialog bindings, the caller chooses the parent and whether the inflated root is
    // attached to it; a null root with attachToRoot false yields a detached view.
    return (LoadingStateBinding) inflateInternal(inflater, com.mivarex.browser.R.layout.fragment_screen_ad, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
