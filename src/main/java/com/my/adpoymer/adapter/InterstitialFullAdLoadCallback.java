/*
 * Handles a full-screen interstitial load for a CsjAdapter. A successful load registers the
 * adapter, signals receipt and reports it. It then attaches an InterstitialFullAdListenerAdapter
 * and shows the ad at once on the adapter's Activity. A failed load reports the code and tries the
 * next configured ad, notifying failure only when none remains.
 */
package com.my.adpoymer.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.text.TextHelper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.my.adpoymer.manager.BaseAdManager;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponse;

/**
 * 插屏广告加载回调
 * 实现穿山甲插屏广告的加载回调接口
 */
public class InterstitialFullAdLoadCallback implements GMInterstitialFullAdLoadCallback {

    public final CsjAdapter owner;

    public InterstitialFullAdLoadCallback(CsjAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onInterstitialFullAdLoad() {
        owner.insertManager.adapter = owner;
        // The shared insert flag is set on success as well as on final failure.
        BaseAdManager.isNotRequestInsert = true;
        owner.insertListener.onAdReceived("");
        owner.reportStatistics(ClientParam.StatisticsType.ar, CsjAdapter.getAdConfig(owner),"0",null);
        CsjAdapter.getInterstitialAd(owner).setAdInterstitialFullListener(new InterstitialFullAdListenerAdapter(this));
        CsjAdapter.getInterstitialAd(owner).showAd((Activity) owner.context);

    }

    @Override
    public void onInterstitialFullCached() {
    }

    @Override
    public void onInterstitialFullLoadFail(@NonNull AdError adError) {

        owner.reportStatistics(ClientParam.StatisticsType.fl, CsjAdapter.getAdConfig(owner),TextHelper.newBuilderWith("").append(adError.code).toString(),null);
        ConfigResponse.AdConfigItem nextAdConfig = owner.findNextAd();

        if (nextAdConfig != null) {

            owner.dispatchPlatform(owner.context, nextAdConfig, owner.insertManager, owner.videoManager, owner.bannerManager, 0);
        } else {

            BaseAdManager.isNotRequestInsert = true;
            // The app receives the error message, while the statistics above carry the numeric
            // code.
            owner.insertListener.onAdFailed(TextHelper.newBuilderWith("").append(adError.message).toString());
        }
    }
}
