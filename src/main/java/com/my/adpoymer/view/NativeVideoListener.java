/*
 * Provides a NativeADMediaListener that ignores every video event. Once it is set on an ad, video
 * lifecycle changes, errors and clicks produce no report and no host callback.
 */
package com.my.adpoymer.view;

import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

// 广告视频播放回调
public class NativeVideoListener implements NativeADMediaListener {
    public final InsertAdView2 owner;

    public NativeVideoListener(InsertAdView2 owner) {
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
    public void onVideoLoaded(int arg0) {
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
    public void onVideoError(AdError arg0) {
    }

    @Override
    public void onVideoStop() {
    }

    /**
     * A click on the video is not reported and does not reach onAdClick from this callback.
     */
    @Override
    public void onVideoClicked() {
    }
}
