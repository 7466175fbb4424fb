/*
 * Forwards show, click and close events from a GMSplashAdListener to the SplashAdapter's
 * spreadListener. It reports an im statistic on show and a ck statistic on click, both against the
 * csj item.
 */
package com.my.adpoymer.adapter;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.my.adpoymer.model.ClientParam.StatisticsType;

public class GmSplashListener implements GMSplashAdListener{
    public final SplashAdapter adHolder;
    public GmSplashListener(SplashAdapter loader) {
        this.adHolder = loader;
    }
    public void onAdShow() {
        adHolder.reportStatistics(StatisticsType.im, SplashAdapter.getCsjItem(adHolder), "0", adHolder.container);
        adHolder.spreadListener.onAdDisplay("");
    }

    public void onAdShowFail(@NonNull AdError error) {
    }

    public void onAdClicked() {
        adHolder.reportStatistics(StatisticsType.ck, SplashAdapter.getCsjItem(adHolder), "0", null);
        adHolder.spreadListener.onAdClick();
    }

    public void onAdDismiss() {
        adHolder.spreadListener.onAdClose("");
    }

    /**
     * Dismiss and skip both end in the same onAdClose("") call, so the host listener cannot tell
     * them apart.
     */
    public void onAdSkip() {
        adHolder.spreadListener.onAdClose("");
    }
}
