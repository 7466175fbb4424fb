/*
 * Media listener for a SuspensionAdView's native video in which only onVideoError acts, forwarding
 * the SDK error message to the host's onAdFailed. Loading, playback, completion, stop and click
 * events are ignored and produce no callbacks or reports.
 */
package com.my.adpoymer.view;

import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

public class SuspensionAdVideoListener implements NativeADMediaListener {

    public final SuspensionAdView host;

    public SuspensionAdVideoListener(SuspensionAdView host) {
        this.host = host;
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
    public void onVideoError(AdError error) {
        // getErrorMsg is called directly, so the SDK must deliver a non-null AdError.
        SuspensionAdView.getListener(host).onAdFailed(error.getErrorMsg());
    }

    @Override
    public void onVideoStop() {

    }

    @Override
    public void onVideoClicked() {

    }

    @Override
    public void onVideoInit() {

    }
}
