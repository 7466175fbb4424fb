/*
 * Media listener for com.qq.e native video that reacts only to errors. onVideoError passes the
 * error's message to the failure callback of the NativeAdView2's listener, and every other
 * callback is empty.
 */
package com.my.adpoymer.view;

import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

public class NativeVideoErrorReporter implements NativeADMediaListener {

    public final NativeAdView2 ad;

    public NativeVideoErrorReporter(NativeAdView2 ad) {
        this.ad = ad;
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
        // The listener is fetched when the error occurs, not at construction, so it is whatever
        // NativeAdView2 holds when the video fails.
        NativeAdView2.getListener(ad).onAdFailed(adError.getErrorMsg());
    }

    @Override
    public void onVideoStop() {
        
    }

    @Override
    public void onVideoClicked() {
        
    }
}
