/*
 * Handles native ad events for the "zxr" type of RecommendAdView. On exposure it only tells the
 * listener. On error it reports code 1 and then passes the error message to onAdFailed. On click
 * it reports code 3 with the container view before calling onAdClick. All values come from the
 * RecommendAdView.
 */
package com.my.adpoymer.view;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

/**
 * Event listener for the unified ad bound in RecommendAdImageLoadCallback. It reaches the RecommendAdView
 * through the callback's viewHolder field.
 */
public class GdtUnifiedEventListener implements NativeADEventListener {
    public final RecommendAdImageLoadCallback viewHolder;

    public GdtUnifiedEventListener(RecommendAdImageLoadCallback viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onADExposed() {
        // Display is not sent through AdViewHelper here. It is only signalled to the listener,
        // with an empty string.
        RecommendAdView.getListener(viewHolder.viewHolder).onAdDisplay("");
    }

    @Override
    public void onADError(AdError error) {
        // Elapsed time and view are 0 and null for an error report. The failure message is
        // delivered after the report.
        AdViewHelper.reportAdClick(RecommendAdView.getContext(viewHolder.viewHolder),RecommendAdView.getAdModel(viewHolder.viewHolder),1,0,RecommendAdView.getDownX(viewHolder.viewHolder),RecommendAdView.getDownY(viewHolder.viewHolder),RecommendAdView.getUpX(viewHolder.viewHolder),RecommendAdView.getUpY(viewHolder.viewHolder),RecommendAdView.getDownRawX(viewHolder.viewHolder),RecommendAdView.getDownRawY(viewHolder.viewHolder),RecommendAdView.getUpRawX(viewHolder.viewHolder),RecommendAdView.getUpRawY(viewHolder.viewHolder),0,null);
        RecommendAdView.getListener(viewHolder.viewHolder).onAdFailed(error.getErrorMsg());
    }

    @Override
    public void onADClicked() {
        // The report runs before onAdClick, so a listener that throws does not stop the report.
        AdViewHelper.reportAdClick(RecommendAdView.getContext(viewHolder.viewHolder),RecommendAdView.getAdModel(viewHolder.viewHolder),3,0,RecommendAdView.getDownX(viewHolder.viewHolder),RecommendAdView.getDownY(viewHolder.viewHolder),RecommendAdView.getUpX(viewHolder.viewHolder),RecommendAdView.getUpY(viewHolder.viewHolder),RecommendAdView.getDownRawX(viewHolder.viewHolder),RecommendAdView.getDownRawY(viewHolder.viewHolder),RecommendAdView.getUpRawX(viewHolder.viewHolder),RecommendAdView.getUpRawY(viewHolder.viewHolder),0,RecommendAdView.getContainer(viewHolder.viewHolder));
        RecommendAdView.getListener(viewHolder.viewHolder).onAdClick();
    }

    @Override
    public void onADStatusChanged() {

    }
}
