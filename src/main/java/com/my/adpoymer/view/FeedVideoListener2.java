/*
 * Video playback callbacks for a NativeAdView2, of which only onVideoError does anything: it
 * forwards the SDK error message to the view's listener as an ad failure. Init, loading, start,
 * pause, completion and the other events are accepted and ignored, so playback progress never
 * reaches that listener from here.
 */
package com.my.adpoymer.view;

import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

public class FeedVideoListener2 implements NativeADMediaListener {

    public final NativeAdView2 owner;


    public FeedVideoListener2(NativeAdView2 owner) {

        this.owner=owner;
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
    public void onVideoLoaded(int i) {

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

        NativeAdView2.getListener(owner).onAdFailed(adError.getErrorMsg());
    }

    @Override
    public void onVideoStop() {

    }

    @Override
    public void onVideoClicked() {

    }
}
