/*
 * Media listener for an InsertAdView2 whose callbacks are all empty. Video init, loading,
 * playback, completion, error, stop and click events are received and ignored.
 */
package com.my.adpoymer.view;

import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

public class VideoStateAdapter implements NativeADMediaListener {
    public final InsertAdView2 videoView;

    public VideoStateAdapter(InsertAdView2 videoView) {
        this.videoView = videoView;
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
    public void onVideoResume() {

    }

    @Override
    public void onVideoCompleted() {

    }

    /**
     * Errors are dropped too; no listener hears about a failed video.
     */
    @Override
    public void onVideoError(AdError error) {

    }

    @Override
    public void onVideoStop() {

    }

    @Override
    public void onVideoLoaded(int i) {

    }

    /**
     * Clicks on the video are likewise ignored here.
     */
    @Override
    public void onVideoClicked() {

    }

}
