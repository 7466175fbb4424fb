/*
 * Native ad event listener for a NativeAdView2. It reports error, exposure and click through
 * AdViewHelper.reportAdClick with codes 1, 2 and 3 and the view's stored touch coordinates.
 * Exposure first marks the view exposed, and the click passes the inflated view. Both of these
 * then notify the listener.
 */
package com.my.adpoymer.view;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

public class GdtNativeEventListener implements NativeADEventListener {
    public final NativeAdView2 owner;
    public GdtNativeEventListener(NativeAdView2 owner) {
        this.owner = owner;
    }

    @Override
    public void onADError(AdError error) {
        AdViewHelper.reportAdClick(NativeAdView2.getContext(owner),NativeAdView2.getAdData(owner),1,0,
                NativeAdView2.getDownX(owner),NativeAdView2.getDownY(owner),NativeAdView2.getUpX(owner),NativeAdView2.getUpY(owner),
                NativeAdView2.getDownRawX(owner),NativeAdView2.getDownRawY(owner),NativeAdView2.getUpRawX(owner),NativeAdView2.getUpRawY(owner),0, null);
    }

    @Override
    public void onADExposed() {
        // The view is marked exposed before the report and onAdDisplay, so code run from either
        // already sees it as exposed.
        NativeAdView2.setExposed(owner,true);
        AdViewHelper.reportAdClick(NativeAdView2.getContext(owner),NativeAdView2.getAdData(owner),2,0,
                NativeAdView2.getDownX(owner),NativeAdView2.getDownY(owner),NativeAdView2.getUpX(owner),NativeAdView2.getUpY(owner),
                NativeAdView2.getDownRawX(owner),NativeAdView2.getDownRawY(owner),NativeAdView2.getUpRawX(owner),NativeAdView2.getUpRawY(owner),0, null);
        NativeAdView2.getListener(owner).onAdDisplay();
    }

    @Override
    public void onADClicked() {
        // Elapsed time is 0 here. The click handlers compute it as up time minus down time.
        AdViewHelper.reportAdClick(NativeAdView2.getContext(owner),NativeAdView2.getAdData(owner),3,0,
                NativeAdView2.getDownX(owner),NativeAdView2.getDownY(owner),NativeAdView2.getUpX(owner),NativeAdView2.getUpY(owner),
                NativeAdView2.getDownRawX(owner),NativeAdView2.getDownRawY(owner),NativeAdView2.getUpRawX(owner),NativeAdView2.getUpRawY(owner),0, owner.inflatedView);
        NativeAdView2.getListener(owner).onAdClick();
    }

    @Override
    public void onADStatusChanged() {

    }
}
