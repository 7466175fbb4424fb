/*
 * Media listener for com.qq.e native video that reacts only to errors. onVideoError hands the
 * error's message to onAdFailed on the NativeAdView2's listener, and every other callback has an
 * empty body.
 */
package com.my.adpoymer.view;

import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

public class NativeVideoErrorReporterAlt implements NativeADMediaListener {

    public final NativeAdView2 target;

    public NativeVideoErrorReporterAlt(NativeAdView2 target) {
        this.target = target;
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
    public void onVideoLoaded(int videoDuration) {
        
    }

    @Override
    public void onVideoStart() {
        
    }

    @Override
    public void onVideoPause() {
        
    }

    @Override
    public void onVideoResume() {
        
    }

    @Override
    public void onVideoCompleted() {
        
    }

    @Override
    public void onVideoError(AdError adError) {
        // The listener is read at error time rather than at construction, so it is whatever
        // NativeAdView2 holds when the video fails.
        NativeAdView2.getListener(target).onAdFailed(adError.getErrorMsg());
    }

    @Override
    public void onVideoStop() {
        
    }

    @Override
    public void onVideoClicked() {
        
    }
}
