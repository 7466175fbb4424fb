/*
 * Click handler for a NativeAdView2. For the "myzxr" platform it notifies the listener and calls
 * AdInfo.reportClick, unless AdCheckUtil flags a fast click. It then reports the click through
 * AdViewHelper with the stored touch values.
 */
package com.my.adpoymer.view;

import android.view.View;

import com.my.adpoymer.model.AdInfo;
import com.my.adpoymer.util.AdCheckUtil;

public class KsAdClickHandler implements View.OnClickListener {
    public final NativeAdView2 owner;
    public KsAdClickHandler(NativeAdView2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // getAdPlatform must not be null, since equals is called on it. The cast below expects the
        // native ad to be an AdInfo.
        if (NativeAdView2.getAdPlatform(owner).equals("myzxr") && !AdCheckUtil.isFastClick()) {
            NativeAdView2.getListener(owner).onAdClick();
            ((AdInfo) NativeAdView2.getNativeAd(owner)).reportClick(NativeAdView2.getContext(owner),view, NativeAdView2.getDownX(owner), NativeAdView2.getDownY(owner), NativeAdView2.getUpX(owner), NativeAdView2.getUpY(owner));
        }
        // The duration is up time minus down time, and the inflated view is the view reported.
        AdViewHelper.reportAdClick(NativeAdView2.getContext(owner),NativeAdView2.getAdData(owner),3,0,NativeAdView2.getDownX(owner),NativeAdView2.getDownY(owner),NativeAdView2.getUpX(owner),NativeAdView2.getUpY(owner),
                NativeAdView2.getDownRawX(owner),NativeAdView2.getDownRawY(owner),NativeAdView2.getUpRawX(owner),NativeAdView2.getUpRawY(owner), NativeAdView2.getUpTime(owner)- NativeAdView2.getDownTime(owner),owner.inflatedView);
    }
}
