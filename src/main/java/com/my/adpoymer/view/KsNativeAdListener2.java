/*
 * Interaction listener for a NativeAdView2. A click reports code 3 through AdViewHelper with the
 * clicked view and then calls onAdClick. A show marks the view exposed, reports code 2 and calls
 * onAdDisplay. Download dialog callbacks do nothing.
 */
package com.my.adpoymer.view;

import android.content.DialogInterface;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;

public class KsNativeAdListener2 implements KsNativeAd.AdInteractionListener {
    public final NativeAdView2 owner;
    public KsNativeAdListener2(NativeAdView2 owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(View view, KsNativeAd adModel) {
        // Coordinates come from the values stored on the view. The elapsed time is fixed at 0.
        AdViewHelper.reportAdClick(NativeAdView2.getContext(owner),NativeAdView2.getAdData(owner),3,0,
                NativeAdView2.getDownX(owner),NativeAdView2.getDownY(owner),NativeAdView2.getUpX(owner),NativeAdView2.getUpY(owner),
                NativeAdView2.getDownRawX(owner),NativeAdView2.getDownRawY(owner),NativeAdView2.getUpRawX(owner),NativeAdView2.getUpRawY(owner),0,view);
        NativeAdView2.getListener(owner).onAdClick();
    }

    @Override
    public void onAdShow(KsNativeAd adModel) {
        // Exposure is recorded before reporting, so the state is set even if a later call fails.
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
