/*
 * Video callbacks for a NativeAdView2's com.qq.e native ad, with the same behaviour as
 * YaVideoListener. A video error passes its message to the view's listener as a failure, and every
 * other event is ignored.
 */
package com.my.adpoymer.view;

import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

public class YaVideoListenerAlt implements NativeADMediaListener {
  public final NativeAdView2 owner;

  public YaVideoListenerAlt(NativeAdView2 owner) {
    this.owner = owner;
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
    // This is the only callback with a body, so normal playback events never reach the
    // NativeAdView2 listener.
    NativeAdView2.getListener(owner).onAdFailed(adError.getErrorMsg());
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
