/*
 * Forwards native ad events for a NativeBannerView to AdViewHelper.reportAdClick, using the touch
 * coordinates stored on the view. Error, exposure and click pass codes 1, 2 and 3, and exposure
 * and click then notify the view's listener. Status changes are ignored.
 */
package com.my.adpoymer.view;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

public class GdtAdEventListener implements NativeADEventListener {
    public final NativeBannerView owner;
    public GdtAdEventListener(NativeBannerView owner) {
        this.owner = owner;
    }

    @Override
    public void onADError(AdError error) {
        // An error is only reported. The listener is not told, and the elapsed time and view
        // arguments are 0 and null.
        AdViewHelper.reportAdClick(NativeBannerView.getContext(owner),NativeBannerView.getAdData(owner),1,0,
                NativeBannerView.getDownX(owner),NativeBannerView.getDownY(owner),NativeBannerView.getUpX(owner),NativeBannerView.getUpY(owner),
                NativeBannerView.getDownRawX(owner),NativeBannerView.getDownRawY(owner),NativeBannerView.getUpRawX(owner),NativeBannerView.getUpRawY(owner),0,null);
    }

    @Override
    public void onADExposed() {
        AdViewHelper.reportAdClick(NativeBannerView.getContext(owner),NativeBannerView.getAdData(owner),2,0,
                NativeBannerView.getDownX(owner),NativeBannerView.getDownY(owner),NativeBannerView.getUpX(owner),NativeBannerView.getUpY(owner),
                NativeBannerView.getDownRawX(owner),NativeBannerView.getDownRawY(owner),NativeBannerView.getUpRawX(owner),NativeBannerView.getUpRawY(owner),0,null);
        // The listener is called only after the report call returns.
        NativeBannerView.getListener(owner).onAdDisplay("");
    }

    @Override
    public void onADClicked() {
        // Of the three reports, only the click passes the ad view as the last argument. Elapsed
        // time stays 0 because no press duration is computed here.
        AdViewHelper.reportAdClick(NativeBannerView.getContext(owner),NativeBannerView.getAdData(owner),3,0,
                NativeBannerView.getDownX(owner),NativeBannerView.getDownY(owner),NativeBannerView.getUpX(owner),NativeBannerView.getUpY(owner),
                NativeBannerView.getDownRawX(owner),NativeBannerView.getDownRawY(owner),NativeBannerView.getUpRawX(owner),NativeBannerView.getUpRawY(owner),0,NativeBannerView.getAdView(owner));
        NativeBannerView.getListener(owner).onAdClick("");
    }

    @Override
    public void onADStatusChanged() {

    }
}
