/*
 * Video callbacks for a NativeBannerView's com.qq.e native ad. Only a video error has an effect:
 * it passes the SDK's error message to the banner's listener as a failure.
 */
package com.my.adpoymer.view;

import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

import static com.my.adpoymer.view.NativeBannerView.getListener;

public class WVideoListener implements NativeADMediaListener {
  public final NativeBannerView holder;

  public WVideoListener(NativeBannerView holder) {
    this.holder = holder;
  }

  @Override public void onVideoStart() {
  }

  @Override public void onVideoPause() {
  }

  @Override public void onVideoCompleted() {
  }

  @Override public void onVideoResume() {
  }

  @Override public void onVideoClicked() {
  }

  @Override public void onVideoError(AdError adError) {
    // This is the only callback with a body, so start, pause, completion and the other playback
    // events never reach the banner listener.
    getListener(holder).onAdFailed(adError.getErrorMsg());
  }

  @Override public void onVideoLoaded(int i) {
  }

  @Override public void onVideoStop() {
  }

  @Override public void onVideoLoading() {
  }

  @Override public void onVideoReady() {
  }

  @Override public void onVideoInit() {
  }
}
