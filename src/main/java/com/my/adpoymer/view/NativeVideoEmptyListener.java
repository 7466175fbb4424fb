/*
 * Media listener for a RollAdView's native video in which every callback is empty, including
 * errors and clicks, and the host is stored but never read. Registering it means video playback
 * events change nothing in the roll ad.
 */
package com.my.adpoymer.view;

import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

public class NativeVideoEmptyListener implements NativeADMediaListener {

    public final RollAdView host;

    public NativeVideoEmptyListener(RollAdView host) {
        this.host = host;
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
    public void onVideoClicked() {

    }

    /**
     * Video errors are dropped here and never reach the RollAdView's listener.
     */
    @Override
    public void onVideoError(AdError error) {

    }

    @Override
    public void onVideoStop() {

    }
}
