/*
 * Forwards playback events of a loaded reward video to the ToutiaoAdLoader's video listener and
 * records statistics. A show records an impression without a container, and a bar click records a
 * click with the loader's container. A bar click or a completed video can each start a rollback
 * request, each with its own close callback, when the item's pis is 1 and the checker agrees. A
 * video error records a failure with an empty reason and reports "error".
 */
package com.my.adpoymer.adapter;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.util.AdRequestChecker;

public class RewardInteractionCallback implements TTRewardVideoAd.RewardAdInteractionListener {
    public final RewardVideoLoadCallback owner;

    public RewardInteractionCallback(RewardVideoLoadCallback rewardVideoLoadCallback) {
        this.owner = rewardVideoLoadCallback;
    }


    @Override
    public void onAdShow() {
        owner.owner.videoListener.onAdShow();
        owner.owner.reportStatistics(ClientParam.StatisticsType.im, ToutiaoAdLoader.getAdConfig(owner.owner), "0", null);
    }

    @Override
    public void onAdVideoBarClick() {
        owner.owner.videoListener.onAdVideoBarClick();
        owner.owner.reportStatistics(ClientParam.StatisticsType.ck, ToutiaoAdLoader.getAdConfig(owner.owner), "0", owner.owner.container);
        if (ToutiaoAdLoader.getAdConfig(owner.owner).getPis() == 1) {
            // The checker gets the item's pisp value and the loader's posId. The handler is not
            // stored.
            if (AdRequestChecker.RollbackChecker.check(owner.owner.context, ToutiaoAdLoader.getAdConfig(owner.owner).getPisp(), owner.owner.posId)) {
                new AdRequestHandler(owner.owner.context, "_rollback", ToutiaoAdLoader.getAdConfig(owner.owner), new RollbackCloseCallbackA(this));
            }
        }
    }

    @Override
    public void onAdClose() {
        owner.owner.videoListener.onAdClose();
    }

    @Override
    public void onVideoComplete() {
        owner.owner.videoListener.onVideoComplete();
        if (ToutiaoAdLoader.getAdConfig(owner.owner).getPis() == 1) {
            if (AdRequestChecker.RollbackChecker.check(owner.owner.context, ToutiaoAdLoader.getAdConfig(owner.owner).getPisp(), owner.owner.posId)) {
                new AdRequestHandler(owner.owner.context, "_rollback", ToutiaoAdLoader.getAdConfig(owner.owner), new RollbackCloseCallbackB(this));
            }
        }
    }

    @Override
    public void onVideoError() {
        owner.owner.reportStatistics(ClientParam.StatisticsType.fl, ToutiaoAdLoader.getAdConfig(owner.owner), "", null);
        owner.owner.videoListener.onAdFailed("error");
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        // Only the verify flag, the amount and the error message are passed on; the reward name
        // and the error code are dropped.
        owner.owner.videoListener.onRewardVerify(rewardVerify, rewardAmount, errorMsg);
    }

    /**
     * Reward arrival and skip events are not forwarded to the video listener.
     */
    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

    }

    @Override
    public void onSkippedVideo() {

    }

}
