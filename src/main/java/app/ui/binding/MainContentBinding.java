/*
 * Abstract binding holder for the main web view screen. It keeps typed references to a barrier,
 * header and content containers, a toast container, text views, a divider, two sliding pagers and
 * a nested binding for an included bottom bar. The constructor's parameter names differ from the
 * field names, so the assignments decide which view each field holds; inflate creates the concrete
 * subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.mivarex.browser.core.widget.SlideViewPager;
import com.mivarex.browser.view.CustomConstrainLayout;

public abstract class MainContentBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final WebViewFragmentBinding bottomBar;

  @NonNull
  public final CustomConstrainLayout headerLayout;

  @NonNull
  public final LinearLayout toastLayout;

  @NonNull
  public final CustomConstrainLayout contentLayout;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final TextView tvTitleSmall;

  @NonNull
  public final View dividerView;

  @NonNull
  public final SlideViewPager vpSearch;

  @NonNull
  public final SlideViewPager sidePager;

  public MainContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, WebViewFragmentBinding bottomBar, TextView buttonText,
      CustomConstrainLayout constraintLayout, View divider, CustomConstrainLayout contentLayout,
      TextView infoText, LinearLayout linearLayout, TextView loadingText, SlideViewPager mainPager,
      SlideViewPager sidePager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    // bottomBar is a nested binding for an included layout, not a view, so the bottom bar's own
    // views are reached through it.
    this.bottomBar = bottomBar;
    this.headerLayout = constraintLayout;
    this.toastLayout = linearLayout;
    this.contentLayout = contentLayout;
    // deleteButton receives the infoText argument, tvTitleSmall the loadingText argument and
    // vpSearch the mainPager argument; buttonText is accepted but never stored.
    this.deleteButton = infoText;
    this.tvTitleSmall = loadingText;
    this.dividerView = divider;
    this.vpSearch = mainPager;
    this.sidePager = sidePager;
  }

  public static final int DEFAULT_INDEX = 0;

  @androidx.annotation.NonNull
  public static MainContentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Inflates activity_main_webview with the default component; the cast expects that layout's
    // generated binding to be a subclass of this type.
    return (MainContentBinding) inflateInternal(inflater, com.mivarex.browser.R.layout.activity_main_webview, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
