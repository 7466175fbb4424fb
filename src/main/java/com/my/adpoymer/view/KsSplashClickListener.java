/*
 * Handles KsNativeAd callbacks for a splash ad whose image has loaded, and reaches the
 * SplashAdView3 through the image callback's host field. A click reports code 3 with the splash
 * touch coordinates and the parent container, then calls onAdClick. SplashImageLoadCallback skips
 * onAdDisplay for "kuaishouzxr", so the show callback here is where the SpreadListener learns the
 * ad is displayed.
 */
package com.my.adpoymer.view;

import android.content.DialogInterface;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;

public class KsSplashClickListener implements KsNativeAd.AdInteractionListener {

    public final SplashImageLoadCallback host;

    public KsSplashClickListener(SplashImageLoadCallback host) {
        this.host = host;
    }

    @Override
    public void onAdClicked(View view, KsNativeAd ksNativeAd) {
        // The press-duration slot is passed as 0, whereas SplashClickListener passes up time minus
        // down time.
        AdViewHelper.reportAdClick(SplashAdView3.getContext(host.host), SplashAdView3.getAdInfo(host.host), 3, 0, SplashAdView3.getDownX(host.host), SplashAdView3.getDownY(host.host)
                , SplashAdView3.getUpX(host.host), SplashAdView3.getUpY(host.host), SplashAdView3.getDownRawX(host.host), SplashAdView3.getDownRawY(host.host)
                , SplashAdView3.getUpRawX(host.host), SplashAdView3.getUpRawY(host.host), 0, SplashAdView3.getParent(host.host));
        SplashAdView3.getListener(host.host).onAdClick();
    }

    @Override
    public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
        return false;
    }

    @Override
    public void onAdShow(KsNativeAd ksNativeAd) {
        SplashAdView3.getListener(host.host).onAdDisplay("");
    }

    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }
}
