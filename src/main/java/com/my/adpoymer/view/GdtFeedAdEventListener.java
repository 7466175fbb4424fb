/*
 * Reports error, exposure and click events of a NativeBannerView's native ad through
 * AdViewHelper.reportAdClick, as codes 1, 2 and 3 with the view's stored touch values. Exposure
 * and click also notify the view's listener, after the report. Status changes do nothing. The
 * shown flag is left untouched.
 */
package com.my.adpoymer.view;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

public class GdtFeedAdEventListener implements NativeADEventListener {
    public final NativeBannerView owner;
    public GdtFeedAdEventListener(NativeBannerView owner) {
        this.owner = owner;
    }

    @Override
    public void onADError(AdError error) {
        // An error goes only to the report. It has no elapsed time, no view and no listener call.
        AdViewHelper.reportAdClick(NativeBannerView.getContext(owner),NativeBannerView.getAdData(owner),1,0,
                NativeBannerView.getDownX(owner),NativeBannerView.getDownY(owner),NativeBannerView.getUpX(owner),NativeBannerView.getUpY(owner),
                NativeBannerView.getDownRawX(owner),NativeBannerView.getDownRawY(owner),NativeBannerView.getUpRawX(owner),NativeBannerView.getUpRawY(owner),0,null);
    }

    @Override
    public void onADExposed() {
        AdViewHelper.reportAdClick(NativeBannerView.getContext(owner),NativeBannerView.getAdData(owner),2,0,
                NativeBannerView.getDownX(owner),NativeBannerView.getDownY(owner),NativeBannerView.getUpX(owner),NativeBannerView.getUpY(owner),
                NativeBannerView.getDownRawX(owner),NativeBannerView.getDownRawY(owner),NativeBannerView.getUpRawX(owner),NativeBannerView.getUpRawY(owner),0,null);
        // onAdDisplay gets an empty string and runs after the exposure report.
        NativeBannerView.getListener(owner).onAdDisplay("");
    }

    @Override
    public void onADClicked() {
        // The ad view is passed as the clicked view. The elapsed time is fixed at 0 because press
        // times are not read here.
        AdViewHelper.reportAdClick(NativeBannerView.getContext(owner),NativeBannerView.getAdData(owner),3,0,
                NativeBannerView.getDownX(owner),NativeBannerView.getDownY(owner),NativeBannerView.getUpX(owner),NativeBannerView.getUpY(owner),
                NativeBannerView.getDownRawX(owner),NativeBannerView.getDownRawY(owner),NativeBannerView.getUpRawX(owner),NativeBannerView.getUpRawY(owner),0,NativeBannerView.getAdView(owner));
        NativeBannerView.getListener(owner).onAdClick("");
    }

    @Override
    public void onADStatusChanged() {

    }
}
