/*
 * Passes playback errors from the bound media view to the RecommendAdView listener as failures,
 * reaching that view through the callback's viewHolder.
 */
package com.my.adpoymer.view;

import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

/**
 * Media listener bound in RecommendAdImageLoadCallback only for video ads. Just errors are handled, and
 * all other media events are ignored.
 */
public class GdtUnifiedMediaListener implements NativeADMediaListener {
    public final RecommendAdImageLoadCallback viewHolder;

    public GdtUnifiedMediaListener(RecommendAdImageLoadCallback viewHolder) {
        this.viewHolder = viewHolder;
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
    public void onVideoClicked() {

    }

    @Override
    public void onVideoError(AdError error) {

        // The error message becomes the failure reason. Nothing is reported through AdViewHelper
        // first, unlike GdtUnifiedEventListener.onADError. A null error would throw.
        RecommendAdView.getListener(viewHolder.viewHolder).onAdFailed(error.getErrorMsg());
    }

    /**
     * The loaded video duration is ignored.
     */
    @Override
    public void onVideoLoaded(int i) {

    }

    @Override
    public void onVideoCompleted() {

    }

    @Override
    public void onVideoStop() {

    }

    @Override
    public void onVideoResume() {

    }
}
