/*
 * Bridges Kuaishou native ad interaction callbacks to a SplashAdView reached through an
 * ImageLoadCallback. A click and a show each send one AdViewHelper report, built from the touch
 * coordinates the view last recorded, and then notify the view's listener. The click report
 * carries 3 and the container view; the show report carries 2 and no view. Download dialog
 * callbacks are not handled.
 */
package com.my.adpoymer.view;

import android.content.DialogInterface;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;

public class KsBannerInteractionListener implements KsNativeAd.AdInteractionListener {

    public final ImageLoadCallback owner;

    public KsBannerInteractionListener(ImageLoadCallback owner) {

        this.owner=owner;
    }

    @Override
    public void onAdClicked(View view, KsNativeAd ksNativeAd) {

        // The press duration is passed as 0 rather than derived from the recorded down and up
        // times.
        AdViewHelper.reportAdClick(SplashAdView.getContext(owner.owner), SplashAdView.getAdInfo(owner.owner),3, 0,
                SplashAdView.getDownX(owner.owner), SplashAdView.getDownY(owner.owner), SplashAdView.getUpX(owner.owner), SplashAdView.getUpY(owner.owner),
                SplashAdView.getDownRawX(owner.owner),SplashAdView.getDownRawY(owner.owner),SplashAdView.getUpRawX(owner.owner),SplashAdView.getUpRawY(owner.owner),
                0,SplashAdView.getContainer(owner.owner));

        SplashAdView.getListener(owner.owner).onAdClick();
    }

    @Override
    public void onAdShow(KsNativeAd ksNativeAd) {

        AdViewHelper.reportAdClick(SplashAdView.getContext(owner.owner), SplashAdView.getAdInfo(owner.owner),2, 0,
                SplashAdView.getDownX(owner.owner), SplashAdView.getDownY(owner.owner), SplashAdView.getUpX(owner.owner), SplashAdView.getUpY(owner.owner),
                SplashAdView.getDownRawX(owner.owner),SplashAdView.getDownRawY(owner.owner),SplashAdView.getUpRawX(owner.owner),SplashAdView.getUpRawY(owner.owner),
                0,null);

        SplashAdView.getListener(owner.owner).onAdDisplay("");
    }

    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }

    @Override
    public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
        // Returns false and never uses the supplied dialog click listener.
        return false;
    }
}
