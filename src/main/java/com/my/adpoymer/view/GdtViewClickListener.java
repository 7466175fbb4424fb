/*
 * Click listener for a NativeBannerView. For the "myzxr" type, when AdCheckUtil does not flag a
 * fast click, it notifies the listener and calls AdInfo.reportClick with the stored coordinates.
 * For every type it then reports the click through AdViewHelper.
 */
package com.my.adpoymer.view;

import android.view.View;

import com.my.adpoymer.model.AdInfo;
import com.my.adpoymer.util.AdCheckUtil;

public class GdtViewClickListener implements View.OnClickListener {
    public final NativeBannerView owner;
    public GdtViewClickListener(NativeBannerView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // A null ad type would throw here. A fast click skips only the "myzxr" block, not the
        // report.
        if(NativeBannerView.getAdType(owner).equals("myzxr") && !AdCheckUtil.isFastClick()){
            NativeBannerView.getListener(owner).onAdClick("");
            ((AdInfo) NativeBannerView.getAdObject(owner)).reportClick(NativeBannerView.getContext(owner),v, NativeBannerView.getDownX(owner),NativeBannerView.getDownY(owner), NativeBannerView.getUpX(owner), NativeBannerView.getUpY(owner));
        }
        // Passes up time minus down time as the press duration, for example 3040 - 2980 = 60,
        // along with the ad view.
        AdViewHelper.reportAdClick(NativeBannerView.getContext(owner),NativeBannerView.getAdData(owner),3,0,NativeBannerView.getDownX(owner),NativeBannerView.getDownY(owner),NativeBannerView.getUpX(owner),NativeBannerView.getUpY(owner),
                NativeBannerView.getDownRawX(owner),NativeBannerView.getDownRawY(owner),NativeBannerView.getUpRawX(owner),NativeBannerView.getUpRawY(owner), NativeBannerView.getUpTime(owner)- NativeBannerView.getDownTime(owner),NativeBannerView.getAdView(owner));
    }
}
