/*
 * Turns KsNativeAd show and click callbacks for a native ad view into reportAdClick calls and host
 * listener notices. Each report carries the down and up coordinates, local and raw, last recorded
 * on the owner, with a 0 duration. Show passes code 2 and a null view; click passes code 3 and the
 * view the SDK handed in.
 */
package com.my.adpoymer.view;

import android.content.DialogInterface;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;

public class KsAdInteractionListener implements KsNativeAd.AdInteractionListener {
    public final NativeAdView owner;

    public KsAdInteractionListener(NativeAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShow(KsNativeAd ksNativeAd) {
        // Marking the owner exposed comes before reporting, so the flag is set even when reporting
        // or onAdDisplay fails.
        NativeAdView.setExposed(this.owner, true);
        // 快手广告曝光回调
        AdViewHelper.reportAdClick(NativeAdView.getContext(this.owner), NativeAdView.getAdData(this.owner), 2, 0, NativeAdView.getDownX(this.owner), NativeAdView.getDownY(this.owner), NativeAdView.getUpX(this.owner), NativeAdView.getUpY(this.owner), NativeAdView.getDownRawX(this.owner), NativeAdView.getDownRawY(this.owner), NativeAdView.getUpRawX(this.owner), NativeAdView.getUpRawY(this.owner), 0L, null);
        NativeAdView.getListener(this.owner).onAdDisplay("");
    }

    /**
     * Only the click path passes a view and code 3. The exposed flag is not changed here, so a
     * click alone never sets it.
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
        // Returns false and leaves the given listener unused.
        return false;
    }
}
