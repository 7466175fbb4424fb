/*
 * Interaction listener for a NativeAdView2. A click reports code 3 with the clicked view and then
 * calls onAdClick. A show marks the view exposed, reports code 2 and calls onAdDisplay. The
 * download tip callbacks do nothing.
 */
package com.my.adpoymer.view;

import android.content.DialogInterface;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;

public class KsAdInteractionListener3 implements KsNativeAd.AdInteractionListener {
    public final NativeAdView2 owner;

    public KsAdInteractionListener3(NativeAdView2 owner) {
        this.owner = owner;
    }


    @Override
    public void onAdClicked(View view, KsNativeAd adModel) {
        // The view handed in by the callback is reported, not the inflated view, and the elapsed
        // time is 0.
        AdViewHelper.reportAdClick(NativeAdView2.getContext(owner),NativeAdView2.getAdData(owner),3,0,
                NativeAdView2.getDownX(owner),NativeAdView2.getDownY(owner),NativeAdView2.getUpX(owner),NativeAdView2.getUpY(owner),
                NativeAdView2.getDownRawX(owner),NativeAdView2.getDownRawY(owner),NativeAdView2.getUpRawX(owner),NativeAdView2.getUpRawY(owner),0,view);
        NativeAdView2.getListener(owner).onAdClick();
    }

    @Override
    public void onAdShow(KsNativeAd adModel) {
        // The view is marked exposed before the report, so the flag is set even if the report or
        // the listener throws.
        NativeAdView2.setExposed(owner,true);
        AdViewHelper.reportAdClick(NativeAdView2.getContext(owner),NativeAdView2.getAdData(owner),2,0,
                NativeAdView2.getDownX(owner),NativeAdView2.getDownY(owner),NativeAdView2.getUpX(owner),NativeAdView2.getUpY(owner),
                NativeAdView2.getDownRawX(owner),NativeAdView2.getDownRawY(owner),NativeAdView2.getUpRawX(owner),NativeAdView2.getUpRawY(owner),0,null);
        NativeAdView2.getListener(owner).onAdDisplay();
    }

    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }

    @Override
    public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
        return false;
    }
}
