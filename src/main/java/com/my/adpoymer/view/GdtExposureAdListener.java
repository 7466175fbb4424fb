/*
 * Native ad event listener for a NativeBannerView that marks the view as shown on exposure. It
 * reports error, exposure and click through AdViewHelper.reportAdClick with codes 1, 2 and 3 and
 * the stored touch coordinates, then tells the view's listener about display and click.
 */
package com.my.adpoymer.view;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

public class GdtExposureAdListener implements NativeADEventListener {
    public final NativeBannerView owner;
    public GdtExposureAdListener(NativeBannerView owner) {
        this.owner = owner;
    }

    @Override
    public void onADError(AdError error) {
        // An error is only reported. The listener hears nothing, and elapsed time and view are 0
        // and null.
        AdViewHelper.reportAdClick(NativeBannerView.getContext(owner),NativeBannerView.getAdData(owner),1,0,
                NativeBannerView.getDownX(owner),NativeBannerView.getDownY(owner),NativeBannerView.getUpX(owner),NativeBannerView.getUpY(owner),
                NativeBannerView.getDownRawX(owner),NativeBannerView.getDownRawY(owner),NativeBannerView.getUpRawX(owner),NativeBannerView.getUpRawY(owner),0,null);
    }

    @Override
    public void onADExposed() {
        // The flag is set before the report and onAdDisplay, so it is already true when either of
        // them runs.
        NativeBannerView.setAdShown(owner,true);
        AdViewHelper.reportAdClick(NativeBannerView.getContext(owner),NativeBannerView.getAdData(owner),2,0,
                NativeBannerView.getDownX(owner),NativeBannerView.getDownY(owner),NativeBannerView.getUpX(owner),NativeBannerView.getUpY(owner),
                NativeBannerView.getDownRawX(owner),NativeBannerView.getDownRawY(owner),NativeBannerView.getUpRawX(owner),NativeBannerView.getUpRawY(owner),0,null);
        NativeBannerView.getListener(owner).onAdDisplay("");
    }

    @Override
    public void onADClicked() {
        // The click report carries the ad view, while the error and exposure reports pass null.
        // Elapsed time is always 0 in this listener.
        AdViewHelper.reportAdClick(NativeBannerView.getContext(owner),NativeBannerView.getAdData(owner),3,0,
                NativeBannerView.getDownX(owner),NativeBannerView.getDownY(owner),NativeBannerView.getUpX(owner),NativeBannerView.getUpY(owner),
                NativeBannerView.getDownRawX(owner),NativeBannerView.getDownRawY(owner),NativeBannerView.getUpRawX(owner),NativeBannerView.getUpRawY(owner),0,NativeBannerView.getAdView(owner));
        NativeBannerView.getListener(owner).onAdClick("");
    }

    @Override
    public void onADStatusChanged() {

    }
}
