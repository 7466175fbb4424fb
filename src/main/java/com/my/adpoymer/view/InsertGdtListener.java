/*
 * Forwards one NativeAdView's native SDK events to AdViewHelper and to the view's listener. Each
 * report passes an event code (2 on exposure, 1 on error, 3 on click) along with the touch
 * coordinates that InsertTouchListener recorded on the item. A click also calls dismiss2 on the
 * item's touch tracker and then notifies onAdClick.
 */
package com.my.adpoymer.view;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

public class InsertGdtListener implements NativeADEventListener {
    public final NativeAdView item;

    public InsertGdtListener(NativeAdView item) {
        this.item = item;
    }

    @Override
    public void onADExposed() {
        // Marks the item as shown before reporting, so the flag is already set when the listener
        // hears onAdDisplay.
        NativeAdView.setAdShown(item, true);
        // Press duration is passed as 0 and no view is passed for an exposure.
        AdViewHelper.reportAdClick(NativeAdView.getContext(item), NativeAdView.getAdData(item), 2, 0, NativeAdView.getDownX(item), NativeAdView.getDownY(item), NativeAdView.getUpX(item), NativeAdView.getUpY(item), NativeAdView.getDownRawX(item), NativeAdView.getDownRawY(item), NativeAdView.getUpRawX(item), NativeAdView.getUpRawY(item), 0L, null);
        NativeAdView.getListener(item).onAdDisplay("");
    }

    @Override
    public void onADStatusChanged() {

    }

    @Override
    public void onADError(AdError adError) {
        // Errors are only reported; the item's listener is not told about them.
        AdViewHelper.reportAdClick(NativeAdView.getContext(item), NativeAdView.getAdData(item), 1, 0, NativeAdView.getDownX(item), NativeAdView.getDownY(item), NativeAdView.getUpX(item), NativeAdView.getUpY(item), NativeAdView.getDownRawX(item), NativeAdView.getDownRawY(item), NativeAdView.getUpRawX(item), NativeAdView.getUpRawY(item), 0L, null);
    }

    @Override
    public void onADClicked() {
        // Unlike the tap listeners, the press duration here is 0, although the ad view is passed.
        AdViewHelper.reportAdClick(NativeAdView.getContext(item), NativeAdView.getAdData(item), 3, 0, NativeAdView.getDownX(item), NativeAdView.getDownY(item), NativeAdView.getUpX(item), NativeAdView.getUpY(item), NativeAdView.getDownRawX(item), NativeAdView.getDownRawY(item), NativeAdView.getUpRawX(item), NativeAdView.getUpRawY(item), 0L, NativeAdView.getAdView(item));
        NativeAdView.getTouchTracker(item).dismiss2();
        NativeAdView.getListener(item).onAdClick("");
    }


}
