/*
 * Video media listener for a NativeAdView2 in which only errors have an effect: the error message
 * is passed to the view's listener as a failure. Every other playback event is ignored.
 */
package com.my.adpoymer.view;

import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

public class GdtMediaEventListener implements NativeADMediaListener {
    public final NativeAdView2 owner;
    public GdtMediaEventListener(NativeAdView2 owner) {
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
        // The AdError is dereferenced directly, so a null error would throw here.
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
