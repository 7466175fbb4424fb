/*
 * Receives video playback callbacks for a banner's media view and acts on only one of them. A
 * playback error is forwarded, with the SDK's error message, to the owning SplashAdView's listener
 * as an ad failure. Every other playback event, from init to click, is accepted and ignored.
 */
package com.my.adpoymer.view;

import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

public class BannerVideoListener implements NativeADMediaListener {


    public final ImageLoadCallback owner;

    public BannerVideoListener(ImageLoadCallback owner) {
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
        SplashAdView.getListener(owner.owner).onAdFailed(adError.getErrorMsg());
    }

    @Override
    public void onVideoStop() {

    }

    @Override
    public void onVideoClicked() {

    }
}
