/*
 * Bridges splash events from a rendered ad view back to the AdLoadTask's request. Clicks and
 * closes go straight to the request's spreadListener. A display first reports an impression
 * statistic and then forwards. Received, failed, tick and click-eye events are ignored.
 */
package com.my.adpoymer.adapter;

import com.my.adpoymer.interfaces.SpreadListener;
import com.my.adpoymer.model.ClientParam;

public class AdLoadTaskSpreadListener implements SpreadListener {

    public final AdLoadTask adapter;

    public AdLoadTaskSpreadListener(AdLoadTask adLoadTask) {

        this.adapter = adLoadTask;
    }

    @Override
    public void onAdReceived(String s) {

    }

    @Override
    public void onAdClick() {
        adapter.request.spreadListener.onAdClick();
    }

    @Override
    public void onAdDisplay(String s) {
        // The impression is recorded with code "0" and the request's container before the caller
        // hears onAdDisplay, which gets an empty string instead of the received argument.
        adapter.request.reportStatistics(ClientParam.StatisticsType.im, adapter.request.getKsZxrItem(adapter.request), "0", adapter.request.container);

        adapter.request.spreadListener.onAdDisplay("");
    }

    @Override
    public void onAdFailed(String s) {

    }

    @Override
    public void onAdClose(String s) {
        adapter.request.spreadListener.onAdClose("");
    }

    @Override
    public void onADTick(long l) {

    }

    @Override
    public void onSplashClickEyeAnimationFinish() {

    }

    @Override
    public void isSupportSplashClickEye(boolean b) {

    }
}
