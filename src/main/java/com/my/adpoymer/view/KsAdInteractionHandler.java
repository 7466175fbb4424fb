/*
 * Relays KsNativeAd interaction callbacks for a native ad view to reportAdClick and the host
 * listener. Both show and click pass the touch coordinates last stored on the owner by its touch
 * listeners, together with a 0 duration. Show uses code 2 with no view; click uses code 3 with the
 * clicked view.
 */
package com.my.adpoymer.view;

import android.content.DialogInterface;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;

public class KsAdInteractionHandler implements KsNativeAd.AdInteractionListener {
    public final NativeAdView owner;

    public KsAdInteractionHandler(NativeAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShow(KsNativeAd ksNativeAd) {
        // The exposed flag is set first, so it stays true even if the report or the listener call
        // after it throws.
        NativeAdView.setExposed(this.owner, true);
        // 快手广告曝光回调
        AdViewHelper.reportAdClick(NativeAdView.getContext(this.owner), NativeAdView.getAdData(this.owner), 2, 0, NativeAdView.getDownX(this.owner), NativeAdView.getDownY(this.owner), NativeAdView.getUpX(this.owner), NativeAdView.getUpY(this.owner), NativeAdView.getDownRawX(this.owner), NativeAdView.getDownRawY(this.owner), NativeAdView.getUpRawX(this.owner), NativeAdView.getUpRawY(this.owner), 0L, null);
        NativeAdView.getListener(this.owner).onAdDisplay("");
    }

    /**
     * On click the code changes from 2 to 3 and the clicked view is handed to reportAdClick.
     * Unlike onAdShow, the exposed flag is left untouched.
     */
    @Override
    public void onAdClicked(View view, KsNativeAd ksNativeAd) {
        // 快手广告被点击
        AdViewHelper.reportAdClick(NativeAdView.getContext(this.owner), NativeAdView.getAdData(this.owner), 3, 0, NativeAdView.getDownX(this.owner), NativeAdView.getDownY(this.owner), NativeAdView.getUpX(this.owner), NativeAdView.getUpY(this.owner), NativeAdView.getDownRawX(this.owner), NativeAdView.getDownRawY(this.owner), NativeAdView.getUpRawX(this.owner), NativeAdView.getUpRawY(this.owner), 0L, view);
        NativeAdView.getListener(this.owner).onAdClick("");
    }

    @Override
    public void onDownloadTipsDialogShow() {
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
    }

    @Override
    public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
        // Returns false without calling the given listener.
        return false;
    }
}
