/*
 * Media listener for the com.qq.e native video SDK whose callbacks all have empty bodies, so init,
 * playback, error and click events reaching it change nothing. RollAdView binds it to the second
 * slot's media view in its two-ad layout, and the RollAdView it receives is only stored.
 */
package com.my.adpoymer.view;

import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

public class FeedVideoListener implements NativeADMediaListener {

    public final RollAdView view;
    public FeedVideoListener(RollAdView view) {
        this.view = view;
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

    }

    @Override
    public void onVideoStop() {

    }

    @Override
    public void onVideoClicked() {

    }
}
