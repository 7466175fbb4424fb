/*
 * Media listener for a NativeAdView2 that forwards only playback errors, as the error message, to
 * the view's listener through onAdFailed. The other callbacks do nothing.
 */
package com.my.adpoymer.view;

import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

public class GdtVideoListener implements NativeADMediaListener {
    public final NativeAdView2 owner;
    public GdtVideoListener(NativeAdView2 owner) {
        this.owner = owner;
    }

    @Override
    public void onVideoInit() {

    }

    @Override
    public void onVideoLoading() {

    }

    @Override
    public void onVideoReady() {

    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoClicked() {

    }

    @Override
    public void onVideoError(AdError error) {
        // No report is made before the failure call, and the AdError must not be null.
        NativeAdView2.getListener(owner).onAdFailed(error.getErrorMsg());
    }

    @Override
    public void onVideoLoaded(int videoDuration) {

    }

    @Override
    public void onVideoCompleted() {

    }

    @Override
    public void onVideoStop() {

    }

    @Override
    public void onVideoResume() {

    }
}
