/*
 * Handles the banner load result for a CsjAdapter. On success it registers the adapter with the
 * banner manager, signals readiness, reports it and places the banner view. On failure it reports
 * the code and moves to the next configured ad, or gives up when none is left.
 */
package com.my.adpoymer.adapter;

import app.text.TextHelper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.my.adpoymer.manager.BaseAdManager;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponse;

/**
 * Banner广告加载回调
 * 实现穿山甲Banner广告的加载回调接口
 */
public class BannerAdLoadCallback implements GMBannerAdLoadCallback {

    public final CsjAdapter owner;

    public BannerAdLoadCallback(CsjAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded() {
        owner.bannerManager.adapter = owner;
        owner.bannerListener.onAdReady("");
        owner.reportStatistics(ClientParam.StatisticsType.ar, CsjAdapter.getAdConfig(owner),"0",null);
        // Clearing first leaves only the newly loaded banner view in the container.
        owner.secondaryContainer.removeAllViews();
        owner.secondaryContainer.addView(CsjAdapter.getBannerAd(owner).getBannerView());
    }

    @Override
    public void onAdFailedToLoad(AdError adError) {
        owner.reportStatistics(ClientParam.StatisticsType.fl, CsjAdapter.getAdConfig(owner),TextHelper.newBuilderWith("").append(adError.code).toString(),null);
        ConfigResponse.AdConfigItem nextAdConfig = owner.findNextAd();
        if (nextAdConfig != null) {
            owner.dispatchPlatform(owner.context, nextAdConfig, owner.insertManager, owner.videoManager, owner.bannerManager, 0);
        } else {
            // This runs only when findNextAd returns null, so the app hears one failure for the
            // whole chain, carrying the last error code.
            BaseAdManager.isNotRequestBanner = true;
            owner.bannerListener.onAdFailed("" + adError.code);
        }
    }
}
