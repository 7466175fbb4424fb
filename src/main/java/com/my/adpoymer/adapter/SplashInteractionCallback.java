/*
 * Forwards interaction with a splash screen ad to the KsAdapter's spread listener. A click records
 * a click statistic with the container and then notifies. The start of the display records an
 * impression without a container and then notifies. A normal end and a skip both close with an
 * empty string, so the listener cannot tell them apart. Show errors and download dialog events are
 * ignored.
 */
package com.my.adpoymer.adapter;

import com.kwad.sdk.api.KsSplashScreenAd;
import com.my.adpoymer.model.ClientParam;

public class SplashInteractionCallback implements KsSplashScreenAd.SplashScreenAdInteractionListener {
    public final KsAdapter owner;

    public SplashInteractionCallback(KsAdapter ksAdapter) {
        this.owner = ksAdapter;
    }


    @Override
    public void onAdClicked() {
        owner.reportStatistics(ClientParam.StatisticsType.ck, KsAdapter.getAdModel(owner), "0", owner.container);
        owner.spreadListener.onAdClick();
    }

    @Override
    public void onAdShowError(int code, String extra) {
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
    public void onAdShowStart() {
        owner.reportStatistics(ClientParam.StatisticsType.im, KsAdapter.getAdModel(owner), "0", null);
        owner.spreadListener.onAdDisplay("");
    }

    @Override
    public void onAdShowEnd() {
        owner.spreadListener.onAdClose("");
    }

    @Override
    public void onSkippedAd() {
        owner.spreadListener.onAdClose("");
    }
}
