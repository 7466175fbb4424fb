/*
 * Forwards rewarded video playback events from the mediation SDK to the adapter's video listener,
 * reaching the adapter through the load callback that created this listener. Show and click are
 * reported as impression and click statistics. A click or a completed video can each start a
 * rollback request when the config item's pis is 1 and RollbackChecker allows it. Reward
 * verification is passed on with the amount cast to int, and a video error reports a failure with
 * an empty reason.
 */
package com.my.adpoymer.adapter;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.util.AdRequestChecker.RollbackChecker;

public class RewardedAdListener implements GMRewardedAdListener {
    public final CsjRewardVideoLoadCallback owner;

    public RewardedAdListener(CsjRewardVideoLoadCallback rewardVideoLoadCallback2) {
        owner = rewardVideoLoadCallback2;
    }

    /**
     * 视频广告的展示回调
     */
    @Override
    public void onRewardedAdShow() {
        owner.provider.videoListener.onAdShow();
        owner.provider.reportStatistics(ClientParam.StatisticsType.im, CsjAdapter.getAdConfig(owner.provider), "0", null);
    }

    /**
     * 视频广告的展示失败回调
     */
    @Override
    public void onRewardedAdShowFail(@NonNull com.bytedance.msdk.api.AdError error) {
    }

    /**
     * 视频广告的点击回调
     */
    @Override
    public void onRewardClick() {
        owner.provider.videoListener.onAdVideoBarClick();
        // The click statistic carries the adapter's container as its view argument.
        owner.provider.reportStatistics(ClientParam.StatisticsType.ck, CsjAdapter.getAdConfig(owner.provider), "0", owner.provider.container);
        if (CsjAdapter.getAdConfig(owner.provider).getPis() == 1) {
            if (RollbackChecker.check(owner.provider.context, CsjAdapter.getAdConfig(owner.provider).getPisp(), owner.provider.posId)) {
                new AdRequestHandler(owner.provider.context, "_rollback",
                        CsjAdapter.getAdConfig(owner.provider), new RewardClickRollbackListener(this));
            }
        }
    }

    /**
     * 视频广告被关闭的回调
     */
    @Override
    public void onRewardedAdClosed() {
        owner.provider.videoListener.onAdClose();
    }

    /**
     * 视频广告视频播放完毕的回调
     */
    @Override
    public void onVideoComplete() {
        owner.provider.videoListener.onVideoComplete();
        // Completion uses the same pis and RollbackChecker test as a click, with its own close
        // listener, so one playback can start two rollback requests.
        if (CsjAdapter.getAdConfig(owner.provider).getPis() == 1) {
            if (RollbackChecker.check(owner.provider.context, CsjAdapter.getAdConfig(owner.provider).getPisp(), owner.provider.posId)) {
                new AdRequestHandler(owner.provider.context, "_rollback",
                        CsjAdapter.getAdConfig(owner.provider), new RewardVideoRollbackListener(this));
            }
        }
    }

    /**
     * 视频广告视频播放错误的回调
     */
    @Override
    public void onVideoError() {
        // An empty reason is reported to statistics, while the video listener receives the fixed
        // text error.
        owner.provider.reportStatistics(ClientParam.StatisticsType.fl, CsjAdapter.getAdConfig(owner.provider), "", null);
        owner.provider.videoListener.onAdFailed("error");
    }

    /**
     * 奖励验证的回调，按验证结果转发
     */
    @Override
    public void onRewardVerify(@NonNull RewardItem rewardItem) {
        // If the amount is fractional, the int cast drops the fraction; for example, 2.9 becomes
        // 2.
        owner.provider.videoListener.onRewardVerify(rewardItem.rewardVerify(),
                (int) rewardItem.getAmount(), rewardItem.getRewardName());
    }

    /**
     * 视频被跳过的回调
     */
    @Override
    public void onSkippedVideo() {
    }
}
