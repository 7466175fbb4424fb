/*
 * Relays events from the RecommendAdView built for the item from getJdZxrItem to the
 * SplashAdapter's spread listener. Unlike FeedSpreadCallbackA, it records the impression before it
 * forwards the display, and it passes failures on with their reason. Close is forwarded with an
 * empty string; tick, receipt and click-eye events are dropped.
 */
package com.my.adpoymer.adapter;

import com.my.adpoymer.interfaces.SpreadListener;
import com.my.adpoymer.model.ClientParam;

public class FeedSpreadCallbackB implements SpreadListener {
    public final SpreadLoadRunnable holder;

    public FeedSpreadCallbackB(SpreadLoadRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void onAdClick() {
        holder.owner.spreadListener.onAdClick();
    }

    @Override
    public void onAdClose(String adNameVersion) {
        holder.owner.spreadListener.onAdClose("");
    }

    @Override
    public void onADTick(long millisUntilFinished) {

    }

    @Override
    public void onAdReceived(String ecpm) {

    }

    @Override
    public void onAdDisplay(String ecpm) {
        holder.owner.reportStatistics(ClientParam.StatisticsType.im, SplashAdapter.getJdZxrItem(holder.owner), "0", holder.owner.container);
        holder.owner.spreadListener.onAdDisplay("");
    }

    @Override
    public void onSplashClickEyeAnimationFinish() {

    }

    @Override
    public void isSupportSplashClickEye(boolean isSupport) {

    }

    @Override
    public void onAdFailed(String reason) {
        holder.owner.spreadListener.onAdFailed(reason);
    }

}
