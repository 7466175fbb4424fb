/*
 * Click handler for a NativeBannerView that reads the touch coordinates and times stored on the
 * view and reports the click through AdViewHelper. For the "myzxr" type it first notifies the
 * listener and calls AdInfo.reportClick, unless AdCheckUtil flags a fast click.
 */
package com.my.adpoymer.view;

import android.view.View;

import com.my.adpoymer.model.AdInfo;
import com.my.adpoymer.util.AdCheckUtil;

public class GdtAdClickHandler implements View.OnClickListener {
    public final NativeBannerView owner;
    public GdtAdClickHandler(NativeBannerView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // getAdType must not be null, since equals is called on it. A fast click skips only this
        // block, and the report below still runs.
        if (NativeBannerView.getAdType(owner).equals("myzxr") && !AdCheckUtil.isFastClick()) {
            NativeBannerView.getListener(owner).onAdClick("");
            ((AdInfo) NativeBannerView.getAdObject(owner)).reportClick(NativeBannerView.getContext(owner),view, NativeBannerView.getDownX(owner), NativeBannerView.getDownY(owner), NativeBannerView.getUpX(owner), NativeBannerView.getUpY(owner));
        }
        // The duration argument is up time minus down time, so a press at 1100 and a release at
        // 1250 pass 150.
        AdViewHelper.reportAdClick(NativeBannerView.getContext(owner),NativeBannerView.getAdData(owner),3,0,NativeBannerView.getDownX(owner),NativeBannerView.getDownY(owner),NativeBannerView.getUpX(owner),NativeBannerView.getUpY(owner),
                NativeBannerView.getDownRawX(owner),NativeBannerView.getDownRawY(owner),NativeBannerView.getUpRawX(owner),NativeBannerView.getUpRawY(owner), NativeBannerView.getUpTime(owner)- NativeBannerView.getDownTime(owner),NativeBannerView.getAdView(owner));
    }
}
