/*
 * Bridges Kuaishou native ad interaction callbacks to a NativeAdView2. On click it reports event 3
 * with the clicked view and zero duration, then calls the listener's onAdClick. On show it marks
 * the view exposed, reports event 2 with no view, then calls onAdDisplay. Both reports reuse the
 * touch coordinates last stored on the view.
 */
package com.my.adpoymer.view;

import android.content.DialogInterface;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;

public class KsFeedInteractionListener implements KsNativeAd.AdInteractionListener {

    public final NativeAdView2 owner;

    public KsFeedInteractionListener(NativeAdView2 owner) {
        this.owner=owner;
    }

    @Override
    public void onAdClicked(View view, KsNativeAd ksNativeAd) {

        AdViewHelper.reportAdClick(NativeAdView2.getContext(owner),NativeAdView2.getAdData(owner), 3, 0, NativeAdView2.getDownX(owner),NativeAdView2.getDownY(owner), NativeAdView2.getUpX(owner),
                NativeAdView2.getUpY(owner),
                NativeAdView2.getDownRawX(owner),NativeAdView2.getDownRawY(owner), NativeAdView2.getUpRawX(owner),
                NativeAdView2.getUpRawY(owner), 0, view);

        NativeAdView2.getListener(owner).onAdClick();
    }

    @Override
    public void onAdShow(KsNativeAd ksNativeAd) {

        // The exposed flag is set before the report and the listener call, so code reading it
        // during onAdDisplay already sees true.
        NativeAdView2.setExposed(owner,true);
        AdViewHelper.reportAdClick(NativeAdView2.getContext(owner), NativeAdView2.getAdData(owner),2, 0,
                NativeAdView2.getDownX(owner), NativeAdView2.getDownY(owner), NativeAdView2.getUpX(owner),
                NativeAdView2.getUpY(owner),
                NativeAdView2.getDownRawX(owner),NativeAdView2.getDownRawY(owner),NativeAdView2.getUpRawX(owner),
                NativeAdView2.getUpRawY(owner), 0, null);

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
        // Returns false without using the given listener.
        return false;
    }
}
