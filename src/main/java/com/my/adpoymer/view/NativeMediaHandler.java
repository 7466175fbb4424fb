/*
 * Supplies a NativeADMediaListener in which every video callback is empty. While it is registered,
 * video init, start, pause, completion, errors and clicks change nothing in reporting or in the
 * host listener.
 */
package com.my.adpoymer.view;

import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

// 广告视频播放回调
public class NativeMediaHandler implements NativeADMediaListener {
    public final InsertAdView2 owner;

    public NativeMediaHandler(InsertAdView2 owner) {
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

    /**
     * Video errors are dropped: nothing is reported and no failure reaches the host.
     */
    @Override
    public void onVideoError(AdError arg0) {
    }

    @Override
    public void onVideoStop() {
    }

    @Override
    public void onVideoClicked() {
    }
}
