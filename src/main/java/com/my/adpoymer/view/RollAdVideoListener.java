/*
 * Meets the GDT NativeADMediaListener contract for a RollAdView's video ad by holding the owning
 * view.
 */
package com.my.adpoymer.view;

import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

/**
 * 视频监听（空实现）
 */
public class RollAdVideoListener implements NativeADMediaListener {
    /**
     * Stored at construction, but none of the callbacks read it.
     */
    public final RollAdView owner;

    public RollAdVideoListener(RollAdView owner) {
        this.owner = owner;
    }

    /**
     * Every callback is empty: loading, playback, clicks and errors produce no report and no view
     * change.
     */
    @Override
    public void onVideoInit() {
    }

    @Override
    public void onVideoLoading() {
    }

    @Override
    public void onVideoReady() {
    }

    /**
     * The int argument is ignored.
     */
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
    }

    @Override
    public void onVideoClicked() {
    }

    @Override
    public void onVideoStop() {
    }
}
