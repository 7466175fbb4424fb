/*
 * Relays events from the SplashAdView3 built for the item from getJdZxrItem back to the
 * SplashAdapter's spread listener. Click and close are forwarded, and close is always forwarded
 * with an empty string. A display is forwarded first and then recorded as an impression of that
 * item with the adapter's container. Tick, receipt, failure and click-eye events are dropped, so a
 * failed view never reaches the listener.
 */
package com.my.adpoymer.adapter;

import com.my.adpoymer.interfaces.SpreadListener;
import com.my.adpoymer.model.ClientParam;

public class FeedSpreadCallbackA implements SpreadListener {
    public final SpreadLoadRunnable holder;

    public FeedSpreadCallbackA(SpreadLoadRunnable holder) {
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
        holder.owner.spreadListener.onAdDisplay("");
        holder.owner.reportStatistics(ClientParam.StatisticsType.im, SplashAdapter.getJdZxrItem(holder.owner), "0", holder.owner.container);
    }

    @Override
    public void onSplashClickEyeAnimationFinish() {

    }

    @Override
    public void isSupportSplashClickEye(boolean isSupport) {

    }

    @Override
    public void onAdFailed(String reason) {

    }

}
