/*
 * Relays SpreadListener events from the RecommendAdView that SpreadLoader builds to the
 * SplashAdapter's spreadListener, reaching it through spreadAdapter.adapter. A display reports an
 * impression for the getZxrItem config before forwarding. Click and close pass straight through,
 * and the other events are ignored.
 */
package com.my.adpoymer.adapter;

import com.my.adpoymer.interfaces.SpreadListener;
import com.my.adpoymer.model.ClientParam;

public class ExpressSpreadListener implements SpreadListener {

    public final SpreadLoader spreadAdapter;

    public ExpressSpreadListener(SpreadLoader spreadLoader) {
        this.spreadAdapter = spreadLoader;
    }

    @Override
    public void onAdReceived(String oaid) {

    }

    @Override
    public void onAdClick() {
        this.spreadAdapter.adapter.spreadListener.onAdClick();
    }

    @Override
    public void onAdDisplay(String oaid) {
        // Reported with code "0" and the adapter's container, before onAdDisplay is forwarded with
        // an empty string rather than the received oaid.
        spreadAdapter.adapter.reportStatistics(ClientParam.StatisticsType.im, spreadAdapter.adapter.getZxrItem(spreadAdapter.adapter), "0", spreadAdapter.adapter.container);

        this.spreadAdapter.adapter.spreadListener.onAdDisplay("");
    }

    @Override
    public void onAdFailed(String oaid) {

    }

    @Override
    public void onAdClose(String oaid) {
        this.spreadAdapter.adapter.spreadListener.onAdClose("");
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
