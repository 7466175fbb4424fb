/*
 * Forwards KsNativeAd events for a NativeAdView. A show marks the ad as shown, reports event code
 * 2 and calls onAdDisplay. A click reports code 3 with the clicked view and calls onAdClick. Both
 * reports pass the down and up coordinates that AdTouchListener stored on the same NativeAdView,
 * so each report carries the last recorded gesture.
 */
package com.my.adpoymer.view;

import android.content.DialogInterface;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;

public class KsInteractionListener implements KsNativeAd.AdInteractionListener {

    public final NativeAdView owner;

    public KsInteractionListener(NativeAdView nativeAdView) {
        this.owner = nativeAdView;
    }

    @Override
    public void onAdClicked(View view, KsNativeAd ksNativeAd) {
        // A click report passes the clicked view as its last argument, while the show report
        // passes null there.
        AdViewHelper.reportAdClick(NativeAdView.getContext(owner), NativeAdView.getAdInfo(owner), 3, 0, NativeAdView.getDownX(owner), NativeAdView.getDownY(owner),
                NativeAdView.getUpX(owner), NativeAdView.getUpY(owner), NativeAdView.getDownRawX(owner), NativeAdView.getDownRawY(owner),
                NativeAdView.getUpRawX(owner), NativeAdView.getUpRawY(owner), 0, view);
        NativeAdView.getListener(owner).onAdClick("");
    }

    @Override
    public void onAdShow(KsNativeAd ksNativeAd) {
        // The shown flag is set before reporting, so it stays set even if the report or the
        // listener throws.
        NativeAdView.setAdShown(owner,true);
        // The show event also goes through reportAdClick, carrying whatever touch values were
        // stored by the last gesture, if there was one.
        AdViewHelper.reportAdClick(NativeAdView.getContext(owner), NativeAdView.getAdInfo(owner), 2, 0, NativeAdView.getDownX(owner), NativeAdView.getDownY(owner),
                NativeAdView.getUpX(owner), NativeAdView.getUpY(owner), NativeAdView.getDownRawX(owner), NativeAdView.getDownRawY(owner),
                NativeAdView.getUpRawX(owner), NativeAdView.getUpRawY(owner), 0, null);
        NativeAdView.getListener(owner).onAdDisplay("");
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
