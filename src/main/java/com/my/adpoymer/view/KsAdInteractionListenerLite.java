/*
 * Interaction listener for a NativeAdView2 that reports a click as code 3, with the view from the
 * callback, and then tells the listener. A show marks the view exposed, reports code 2 with no
 * view and signals display. Download tip events are ignored.
 */
package com.my.adpoymer.view;

import android.content.DialogInterface;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;

public class KsAdInteractionListenerLite implements KsNativeAd.AdInteractionListener {
    public final NativeAdView2 owner;

    public KsAdInteractionListenerLite(NativeAdView2 owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(View view, KsNativeAd adModel) {
        // The touch values are the ones last stored on the view. The elapsed time is passed as 0.
        AdViewHelper.reportAdClick(NativeAdView2.getContext(owner),NativeAdView2.getAdData(owner),3,0,NativeAdView2.getDownX(owner),NativeAdView2.getDownY(owner),NativeAdView2.getUpX(owner),NativeAdView2.getUpY(owner),
                NativeAdView2.getDownRawX(owner),NativeAdView2.getDownRawY(owner),NativeAdView2.getUpRawX(owner),NativeAdView2.getUpRawY(owner),0,view);
        NativeAdView2.getListener(owner).onAdClick();
    }

    @Override
    public void onAdShow(KsNativeAd adModel) {
        // The exposed flag is set first, so it holds before onAdDisplay runs.
        NativeAdView2.setExposed(owner,true);
        AdViewHelper.reportAdClick(NativeAdView2.getContext(owner),NativeAdView2.getAdData(owner),2,0,NativeAdView2.getDownX(owner),NativeAdView2.getDownY(owner),NativeAdView2.getUpX(owner),NativeAdView2.getUpY(owner),
                NativeAdView2.getDownRawX(owner),NativeAdView2.getDownRawY(owner),NativeAdView2.getUpRawX(owner),NativeAdView2.getUpRawY(owner),0, null);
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
