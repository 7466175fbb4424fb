/*
 * Relays events from the RecommendAdView that SpreadLoadRunnableB builds for the item from
 * getMyZxrItem to the SplashAdapter's spread listener. The impression is recorded with the
 * container before the display is forwarded. Close is null-checked, but click and display are not.
 * Tick, receipt, failure and click-eye events are dropped, so a view failure is not passed on.
 */
package com.my.adpoymer.adapter;

import com.my.adpoymer.interfaces.SpreadListener;
import com.my.adpoymer.model.ClientParam;

public class SpreadCallbackC implements SpreadListener {
    public final SpreadLoadRunnableB holder;

    public SpreadCallbackC(SpreadLoadRunnableB holder) {
        this.holder = holder;
    }

    @Override
    public void onAdClick() {
        holder.owner.spreadListener.onAdClick();
    }

    @Override
    public void onAdClose(String adNameVersion) {
        if(holder.owner.spreadListener!=null) {
            holder.owner.spreadListener.onAdClose("");
        }
    }

    @Override
    public void onADTick(long millisUntilFinished) {

    }

    @Override
    public void onAdReceived(String ecpm) {

    }

    @Override
    public void onAdDisplay(String ecpm) {
        holder.owner.reportStatistics(ClientParam.StatisticsType.im, SplashAdapter.getMyZxrItem(holder.owner), "0", holder.owner.container);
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

    }

}
