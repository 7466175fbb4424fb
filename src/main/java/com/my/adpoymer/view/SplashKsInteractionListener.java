/*
 * Relays KsNativeAd interaction callbacks for a kuaishouzxr splash ad to reportAdClick and the
 * host listener, reaching the splash view through the AdImageLoadCallback that registered it. Show
 * reports code 2 with the recorded touch coordinates and a null view, then calls onAdDisplay. That
 * is the only display notice for this type, since AdImageLoadCallback skips it. A click reports
 * code 3 with the splash parent view and calls onAdClick.
 */
package com.my.adpoymer.view;

import android.content.DialogInterface;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;

public class SplashKsInteractionListener implements KsNativeAd.AdInteractionListener {
    public final AdImageLoadCallback owner;

    public SplashKsInteractionListener(AdImageLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShow(KsNativeAd ksNativeAd) {
        // 快手广告曝光回调
        AdViewHelper.reportAdClick(SplashAdView2.getContext(this.owner.owner), SplashAdView2.getAdData(this.owner.owner), 2, 0, SplashAdView2.getDownX(this.owner.owner), SplashAdView2.getDownY(this.owner.owner), SplashAdView2.getUpX(this.owner.owner), SplashAdView2.getUpY(this.owner.owner), SplashAdView2.getDownRawX(this.owner.owner), SplashAdView2.getDownRawY(this.owner.owner), SplashAdView2.getUpRawX(this.owner.owner), SplashAdView2.getUpRawY(this.owner.owner), 0L, null);
        SplashAdView2.getListener(this.owner.owner).onAdDisplay("");
    }

    @Override
    public void onAdClicked(View view, KsNativeAd ksNativeAd) {
        // 快手广告被点击
        AdViewHelper.reportAdClick(SplashAdView2.getContext(this.owner.owner), SplashAdView2.getAdData(this.owner.owner), 3, 0, SplashAdView2.getDownX(this.owner.owner), SplashAdView2.getDownY(this.owner.owner), SplashAdView2.getUpX(this.owner.owner), SplashAdView2.getUpY(this.owner.owner), SplashAdView2.getDownRawX(this.owner.owner), SplashAdView2.getDownRawY(this.owner.owner), SplashAdView2.getUpRawX(this.owner.owner), SplashAdView2.getUpRawY(this.owner.owner), 0L, SplashAdView2.getParentView(this.owner.owner));
        // The click neither closes the splash nor touches its countdown here, and the duration
        // passed is 0 rather than a measured press time.
        SplashAdView2.getListener(this.owner.owner).onAdClick();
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
