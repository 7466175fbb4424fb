/*
 * Forwards native-ad SDK events (com.qq.e) for a splash ad to the reporting helper and the splash
 * listener. Each callback reaches the SplashAdView through the ImageLoadCallback it was built
 * with. It reads that view's context, ad info and last recorded touch points, and passes them to
 * AdViewHelper.reportAdClick. It then notifies the view's listener.
 */
package com.my.adpoymer.view;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

public class AbEventListener implements NativeADEventListener {
  /**
   * Every callback goes through owner.owner, so the SplashAdView held by this callback must be set
   * before any SDK event arrives.
   */
  public final ImageLoadCallback owner;

  public AbEventListener(ImageLoadCallback owner) {
    this.owner = owner;
  }

  @Override public void onADClicked() {
    // The click path reports with code 3 and passes the container as the last argument, where the
    // error and exposure paths pass null. The coordinates are whatever the touch tracker last
    // stored on the splash view.
    AdViewHelper.reportAdClick(SplashAdView.getContext(owner.owner), SplashAdView.getAdInfo(owner.owner),
        3, 0, SplashAdView.getDownX(owner.owner), SplashAdView.getDownY(owner.owner), SplashAdView.getUpX(owner.owner),
        SplashAdView.getUpY(owner.owner), SplashAdView.getDownRawX(owner.owner), SplashAdView.getDownRawY(owner.owner), SplashAdView.getUpRawX(owner.owner), SplashAdView.getUpRawY(owner.owner), 0,
        SplashAdView.getContainer(owner.owner));
    SplashAdView.getListener(owner.owner).onAdClick();
  }

  @Override public void onADError(AdError adError) {

    // The error path reports with code 1 before telling the listener. adError must be non-null,
    // because its message is read on the next step.
    AdViewHelper.reportAdClick(SplashAdView.getContext(owner.owner), SplashAdView.getAdInfo(owner.owner), 1, 0,
        SplashAdView.getDownX(owner.owner), SplashAdView.getDownY(owner.owner), SplashAdView.getUpX(owner.owner), SplashAdView.getUpY(owner.owner),
        SplashAdView.getDownRawX(owner.owner), SplashAdView.getDownRawY(owner.owner), SplashAdView.getUpRawX(owner.owner), SplashAdView.getUpRawY(owner.owner), 0, null);
    SplashAdView.getListener(owner.owner).onAdFailed(adError.getErrorMsg());
  }

  @Override public void onADExposed() {
    AdViewHelper.reportAdClick(SplashAdView.getContext(owner.owner), SplashAdView.getAdInfo(owner.owner), 2, 0,
        SplashAdView.getDownX(owner.owner), SplashAdView.getDownY(owner.owner), SplashAdView.getUpX(owner.owner), SplashAdView.getUpY(owner.owner),
        SplashAdView.getDownRawX(owner.owner), SplashAdView.getDownRawY(owner.owner), SplashAdView.getUpRawX(owner.owner), SplashAdView.getUpRawY(owner.owner), 0, null);
    // Exposure is reported with code 2 and then passed on to the listener with an empty string.
    SplashAdView.getListener(owner.owner).onAdDisplay("");
  }

  /**
   * Status changes are ignored.
   */
  @Override public void onADStatusChanged() {

  }
}
