/*
 * Holds the views of a web page layout as final fields: a content web view and a comment web view
 * (both NestedScrollWebView), a nested recycler group, a progress bar, comment and header layouts,
 * dividers, frame containers, two text views and an included IconTextBinding2 title binding. A
 * concrete subclass finds the views and the constructor stores them once; nothing here binds data.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.mivarex.browser.view.MoreView;
import com.mivarex.browser.view.NestedScrollWebView;
import com.mivarex.browser.view.NestedWebViewRecyclerViewGroup;

public abstract class WebPageBinding2 extends ViewDataBinding {
  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final View commentLine;

  @NonNull
  public final NestedScrollWebView commentWebView;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final FrameLayout detailNativeAdContainer;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final NestedWebViewRecyclerViewGroup nestedGroup;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View recommendLine;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final IconTextBinding2 titleLayout;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final FrameLayout videoFullView;

  @NonNull
  public final NestedScrollWebView webviewContent;

  /**
   * Arguments are matched by position, and their names do not follow the fields: progressContainer
   * fills detailNativeAdContainer, emptyContainer fills videoFullView and topDivider fills
   * recommendLine. A subclass must therefore pass views in this parameter order.
   */
  public WebPageBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, View divider, NestedScrollWebView webView,
      LinearLayout headerContainer, FrameLayout progressContainer, ConstraintLayout contentLayout,
      NestedWebViewRecyclerViewGroup recyclerGroup, ProgressBar progressBar, View topDivider,
      View bottomDivider, View referringAppIconView, IconTextBinding2 titleLayout,
      TextView titleView, TextView subtitleView, FrameLayout emptyContainer, MoreView moreView,
      NestedScrollWebView nestedWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    // The comment area gets the first three arguments: its layout, its divider line and its web
    // view.
    this.commentLayout = container;
    this.commentLine = divider;
    this.commentWebView = webView;
    this.headerContainer = headerContainer;
    this.detailNativeAdContainer = progressContainer;
    this.layoutBottom = contentLayout;
    this.nestedGroup = recyclerGroup;
    this.progressBar = progressBar;
    this.recommendLine = topDivider;
    this.bottomDivider = bottomDivider;
    this.titleLayout = titleLayout;
    this.tvComment = titleView;
    this.subtitleView = subtitleView;
    this.videoFullView = emptyContainer;
    this.webviewContent = nestedWebView;
  }
}
