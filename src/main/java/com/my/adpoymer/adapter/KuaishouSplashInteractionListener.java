/*
 * Forwards Kuaishou splash interactions for a SplashAdapter. Click and show start report ck and im
 * for the Ks item, with the container, and then call the SpreadListener. Show end and skip both
 * become onAdClose, and download-tip dialog events are ignored.
 */
package com.my.adpoymer.adapter;

import com.kwad.sdk.api.KsSplashScreenAd;
import com.my.adpoymer.model.ClientParam;

public class KuaishouSplashInteractionListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {
    public final SplashAdapter loader;

    public KuaishouSplashInteractionListener(SplashAdapter loader) {
        this.loader = loader;
    }

    @Override
    public void onAdClicked() {
        loader.reportStatistics(ClientParam.StatisticsType.ck, SplashAdapter.getKsItem(loader), "0", loader.container);
        loader.spreadListener.onAdClick();
    }

    /**
     * A show error sends no report and no failure callback.
     */
    @Override
    public void onAdShowError(int code, String extra) {
    }

    @Override
    public void onAdShowStart() {
        loader.reportStatistics(ClientParam.StatisticsType.im, SplashAdapter.getKsItem(loader), "0", loader.container);
        loader.spreadListener.onAdDisplay("");
    }

    @Override
    public void onAdShowEnd() {
        loader.spreadListener.onAdClose("");
    }

    @Override
    public void onDownloadTipsDialogShow() {
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
    }

    @Override
    public void onDownloadTipsDialogCancel() {
    }

    @Override
    public void onSkippedAd() {
        loader.spreadListener.onAdClose("");
    }
}
