package com.my.adpoymer.adapter;

import android.view.View;

import app.text.TextHelper;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponse;

/**
 * 描述：TT闪屏广告监听
 */
public class TtSplashLoadListener implements TTAdNative.SplashAdListener {
    public final ToutiaoAdLoader adLoader;

    public TtSplashLoadListener(ToutiaoAdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public void onError(int i, String errMsg) {
        this.adLoader.reportStatistics(ClientParam.StatisticsType.fl, ToutiaoAdLoader.getAdConfig(this.adLoader),
                TextHelper.concatString("", i), null);
        ConfigResponse.AdConfigItem adConfigItem = this.adLoader.findNextAd();
        if (adConfigItem != null) {
            this.adLoader.dispatchPlatform(this.adLoader.context, adConfigItem, this.adLoader.insertManager, null, this.adLoader.bannerManager,0);
        } else {
            this.adLoader.spreadListener.onAdFailed("" + i);
        }
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ttSplashAd) {
        if (ttSplashAd == null) {
            this.adLoader.reportStatistics(ClientParam.StatisticsType.fl, ToutiaoAdLoader.getAdConfig(this.adLoader),
                    "广告数据为空", null);
            ConfigResponse.AdConfigItem adConfigItem = this.adLoader.findNextAd();
            if (adConfigItem != null) {
                this.adLoader.dispatchPlatform(this.adLoader.context, adConfigItem, this.adLoader.insertManager, null, this.adLoader.bannerManager,0);
            } else {
                this.adLoader.spreadListener.onAdFailed("广告数据为空");
            }
            return;
        }
        ToutiaoAdLoader.setSplashAd(this.adLoader, ttSplashAd);
        this.adLoader.reportStatistics(ClientParam.StatisticsType.ar, ToutiaoAdLoader.getAdConfig(this.adLoader), "0", null);
        this.adLoader.spreadListener.onAdReceived("");
        //展示广告
        View adView = ttSplashAd.getSplashView();
        ToutiaoAdLoader.showSplashClickEye(adLoader, ToutiaoAdLoader.getSplashAd(adLoader), adView);
        adLoader.container.removeAllViews();
        adLoader.container.addView(adView);
        ttSplashAd.setSplashInteractionListener(new TtSplashInteractionListener(this));
    }

    @Override
    public void onTimeout() {
        this.adLoader.reportStatistics(ClientParam.StatisticsType.fl, ToutiaoAdLoader.getAdConfig(this.adLoader), "超时", null);
        ConfigResponse.AdConfigItem adConfigItem = this.adLoader.findNextAd();
        if (adConfigItem != null) {
            this.adLoader.dispatchPlatform(this.adLoader.context, adConfigItem, this.adLoader.insertManager, null, this.adLoader.bannerManager,0);
        } else {
            this.adLoader.spreadListener.onAdFailed("timeout");
        }
    }
}
