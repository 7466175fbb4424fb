/*
 * Handles GDT reward video callbacks for one SplashAdapter2 load. Clicks, shows and the
 * cache-ready event are reported as ck, im and ar before they are forwarded to videoListener. Once
 * the video is cached, the adapter's eCPM and bid price are updated and the adapter is registered
 * with the VideoManager. Close and completion may trigger a rollback request. An error falls back
 * to the next config or, when none is left, reports failure.
 */
package com.my.adpoymer.adapter;

import app.text.TextHelper;

import com.my.adpoymer.manager.BaseAdManager;
import com.my.adpoymer.manager.VideoManager;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.util.AdRequestChecker.RollbackChecker;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class RewardVideoListener implements RewardVideoADListener {
    public final ConfigResponse.AdConfigItem adData;
    public final SplashAdapter2 owner;
    public final VideoManager videoManager;

    public RewardVideoListener(SplashAdapter2 splashAdapter2, ConfigResponse.AdConfigItem adConfigItem, VideoManager videoManager) {
        this.owner = splashAdapter2;
        this.adData = adConfigItem;
        this.videoManager = videoManager;
    }

    @Override
    public void onADClick() {
        // Click reports pass the adapter's container as the last argument, while show and cache
        // reports pass null.
        this.owner.reportStatistics(ClientParam.StatisticsType.ck, this.adData, "0", this.owner.container);
        this.owner.videoListener.onAdClick();
    }

    @Override
    public void onADClose() {
        this.owner.videoListener.onAdClose();
        // The rollback request runs only when the adapter's config has getPis() equal to 1 and
        // RollbackChecker.check accepts its getPisp() for this posId. It is sent after onAdClose
        // has already reached the app.
        if (SplashAdapter2.getAdData(this.owner).getPis() != 1 || !RollbackChecker.check(this.owner.context, SplashAdapter2.getAdData(this.owner).getPisp(), this.owner.posId)) {
            return;
        }
        new AdRequestHandler(this.owner.context, "_rollback", SplashAdapter2.getAdData(this.owner), new InsertCompleteRollbackListener(this));
    }

    @Override
    public void onADShow() {
        this.owner.reportStatistics(ClientParam.StatisticsType.im, this.adData, "0", null);
        this.owner.videoListener.onAdShow();
    }

    @Override
    public void onReward(Map<String, Object> map) {
        // The reward is always reported as verified, with the layout type and title taken from the
        // config rather than from the SDK map.
        this.owner.videoListener.onRewardVerify(true, this.adData.getLayoutType(), this.adData.getAdTitle());
    }

    @Override
    public void onADExpose() {
    }

    @Override
    public void onADLoad() {
    }

    @Override
    public void onVideoCached() {
        if (SplashAdapter2.getRewardVideoAd(this.owner).getAdNetWorkName() != null) {
            this.adData.setExtraData(SplashAdapter2.getRewardVideoAd(this.owner).getAdNetWorkName());
        }
        this.owner.reportStatistics(ClientParam.StatisticsType.ar, this.adData, "0", null);
        // An eCPM of -1 leaves the adapter's ecpm untouched, which is 0 unless set before, so load
        // sends no bidding notice. Any other value, for example 150, becomes both ecpm and the bid
        // price 150.0.
        if (SplashAdapter2.getRewardVideoAd(this.owner).getECPM() != -1) {
            SplashAdapter2.setEcpm(this.owner, SplashAdapter2.getRewardVideoAd(this.owner).getECPM());
            this.adData.setBidPrice((double) SplashAdapter2.getEcpm(this.owner));
        }
        // The adapter is registered with the VideoManager before onRewardVideoCached runs, so it
        // is already in place when the app learns the video is ready.
        this.videoManager.adapter = this.owner;
        this.owner.videoListener.onRewardVideoCached();
        BaseAdManager.isNotRequestVideo = true;
    }

    @Override
    public void onVideoComplete() {
        this.owner.videoListener.onVideoComplete();
        if (SplashAdapter2.getAdData(this.owner).getPis() != 1 || !RollbackChecker.check(this.owner.context, SplashAdapter2.getAdData(this.owner).getPisp(), this.owner.posId)) {
            return;
        }
        new AdRequestHandler(this.owner.context, "_rollback", SplashAdapter2.getAdData(this.owner), new InsertClickRollbackListener(this));
    }

    @Override
    public void onError(AdError adError) {
        SplashAdapter2 splashAdapter2 = this.owner;
        splashAdapter2.reportStatistics(ClientParam.StatisticsType.fl, SplashAdapter2.getAdData(splashAdapter2), adError.getErrorCode() == 6000 ? adError.getErrorMsg() : TextHelper.getError(adError, TextHelper.newBuilderWith("")), null);
        ConfigResponse.AdConfigItem findNextAd = this.owner.findNextAd();
        if (findNextAd != null) {
            BaseAdLoader baseAdLoader = this.owner;
            // Unlike the native listener, this fallback always uses position 0 rather than a
            // stored index.
            baseAdLoader.dispatchPlatform(baseAdLoader.context, findNextAd, this.owner.insertManager, this.owner.videoManager, this.owner.bannerManager, 0);
            return;
        }
        this.owner.videoListener.onAdFailed("" + adError.getErrorCode());
    }
}
