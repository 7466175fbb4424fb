/*
 * Adapts com.kwad native-ad interaction callbacks to a NativeAdView2. Clicks and impressions are
 * reported through AdViewHelper.reportAdClick with the view's context, ad data and last stored
 * touch points. Each event is then forwarded to the view's listener, which takes no arguments for
 * these events. The download-dialog hooks do nothing.
 */
package com.my.adpoymer.view;

import android.content.DialogInterface;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;

import static com.my.adpoymer.view.AdViewHelper.reportAdClick;
import static com.my.adpoymer.view.NativeAdView2.getAdData;
import static com.my.adpoymer.view.NativeAdView2.getContext;
import static com.my.adpoymer.view.NativeAdView2.getDownRawX;
import static com.my.adpoymer.view.NativeAdView2.getDownRawY;
import static com.my.adpoymer.view.NativeAdView2.getDownX;
import static com.my.adpoymer.view.NativeAdView2.getDownY;
import static com.my.adpoymer.view.NativeAdView2.getListener;
import static com.my.adpoymer.view.NativeAdView2.getUpRawX;
import static com.my.adpoymer.view.NativeAdView2.getUpRawY;
import static com.my.adpoymer.view.NativeAdView2.getUpX;
import static com.my.adpoymer.view.NativeAdView2.getUpY;
import static com.my.adpoymer.view.NativeAdView2.setExposed;

public class KsYaInteractionHandler implements KsNativeAd.AdInteractionListener {
  /**
   * The NativeAdView2 whose state every callback reads and whose listener is notified.
   */
  public final NativeAdView2 owner;

  public KsYaInteractionHandler(NativeAdView2 owner) {
    this.owner = owner;
  }

  @Override public void onAdClicked(View view, KsNativeAd ksNativeAd) {
    // The click report uses code 3 and passes the clicked view. The show path passes null instead.
    reportAdClick(getContext(owner), getAdData(owner), 3, 0,
        getDownX(owner), getDownY(owner), getUpX(owner), getUpY(owner), getDownRawX(owner),
        getDownRawY(owner), getUpRawX(owner), getUpRawY(owner), 0, view);
    getListener(owner).onAdClick();
  }

  /**
   * The view is marked exposed before reporting, so the flag is set even if reporting or the
   * listener then throws.
   */
  @Override public void onAdShow(KsNativeAd ksNativeAd) {
    setExposed(owner, true);
    // The impression report uses code 2 with the last stored touch points, which may belong to an
    // earlier gesture.
    reportAdClick(getContext(owner), getAdData(owner), 2, 0, getDownX(owner),
        getDownY(owner), getUpX(owner), getUpY(owner), getDownRawX(owner), getDownRawY(owner),
        getUpRawX(owner), getUpRawY(owner), 0, null);
    getListener(owner).onAdDisplay();
  }

  @Override public void onDownloadTipsDialogShow() {
  }

  @Override public void onDownloadTipsDialogDismiss() {
  }

  /**
   * Returns false, so this listener does not take over the download dialog.
   */
  @Override public boolean handleDownloadDialog(final DialogInterface.OnClickListener onClickListener) {
    return false;
  }
}
