/*
 * Handles show and click events of a full-screen interstitial, reaching the CsjAdapter through its
 * load-callback owner. A show reports an impression and calls onAdDisplay. A click reports with
 * the container and calls onAdClick, and it may start a rollback request when pis is 1 and
 * RollbackChecker allows it. Every other event is ignored, so onAdDismiss is never called from
 * here.
 */
package com.my.adpoymer.adapter;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.my.adpoymer.model.ClientParam;

/**
 * 插屏广告监听器适配器
 * 处理插屏广告的事件回调和防回传检查
 */
public class InterstitialFullAdListenerAdapter implements GMInterstitialFullAdListener {

    public final InterstitialFullAdLoadCallback owner;

    public InterstitialFullAdListenerAdapter(InterstitialFullAdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onInterstitialFullShow() {
        // There is no once-only guard here, unlike the banner adapter, so each show call reports
        // and notifies again.
        owner.owner.reportStatistics(ClientParam.StatisticsType.im, CsjAdapter.getAdConfig(owner.owner),"0",null);

        owner.owner.insertListener.onAdDisplay("");
    }

    @Override
    public void onInterstitialFullShowFail(@NonNull AdError adError) {

    }

    @Override
    public void onInterstitialFullClick() {

        // The click report passes the adapter's container, while the impression report above
        // passes null.
        owner.owner.reportStatistics(ClientParam.StatisticsType.ck, CsjAdapter.getAdConfig(owner.owner),"0",owner.owner.container);

        owner.owner.insertListener.onAdClick("");

        // Request a rollback ad after a click when enabled and allowed
        if(CsjAdapter.getAdConfig(owner.owner).getPis()==1) {
            if(com.my.adpoymer.util.AdRequestChecker.RollbackChecker.check(owner.owner.context,CsjAdapter.getAdConfig(owner.owner).getPisp(), owner.owner.posId)){
                new com.my.adpoymer.adapter.AdRequestHandler(owner.owner.context, "_rollback", CsjAdapter.getAdConfig(owner.owner),new com.my.adpoymer.adapter.InterstitialRollbackCloseListener(this));
            }
        }
    }

    @Override
    public void onInterstitialFullClosed() {

    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onRewardVerify(@NonNull RewardItem rewardItem) {

    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onVideoError() {

    }

    @Override
    public void onSkippedVideo() {

    }
}
