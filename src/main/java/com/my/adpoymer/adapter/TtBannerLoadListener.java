package com.my.adpoymer.adapter;

import app.text.TextHelper;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.my.adpoymer.manager.BaseAdManager;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponse;

import java.util.List;

/**
 * 描述：TT横幅广告监听
 */
public class TtBannerLoadListener implements TTAdNative.NativeExpressAdListener {
    public final ToutiaoAdLoader adLoader;

    public TtBannerLoadListener(ToutiaoAdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public void onError(int i, String errMsg) {
        this.adLoader.reportStatistics(ClientParam.StatisticsType.fl, ToutiaoAdLoader.getAdConfig(this.adLoader),
                TextHelper.concatString("", i), null);
        ConfigResponse.AdConfigItem adConfigItem = this.adLoader.findNextAd();
        if (adConfigItem != null) {
            this.adLoader.dispatchPlatform(this.adLoader.context, adConfigItem, this.adLoader.insertManager,
                    this.adLoader.videoManager, this.adLoader.bannerManager,0);
        } else {
            BaseAdManager.isNotRequestBanner = true;
            this.adLoader.bannerListener.onAdFailed("" + i);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        if (list == null || list.size() == 0) {
            this.adLoader.reportStatistics(ClientParam.StatisticsType.fl, ToutiaoAdLoader.getAdConfig(this.adLoader), "无填充", null);
            ConfigResponse.AdConfigItem adConfigItem = this.adLoader.findNextAd();
            if (adConfigItem != null) {
                this.adLoader.dispatchPlatform(this.adLoader.context, adConfigItem, this.adLoader.insertManager,
                        this.adLoader.videoManager, this.adLoader.bannerManager,0);
            } else {
                BaseAdManager.isNotRequestBanner = true;
                this.adLoader.bannerListener.onAdFailed("无填充");
            }
            return;
        }
        this.adLoader.bannerManager.adapter = this.adLoader;
        this.adLoader.bannerListener.onAdReady("");
        this.adLoader.reportStatistics(ClientParam.StatisticsType.ar, ToutiaoAdLoader.getAdConfig(this.adLoader), "0", null);
        ToutiaoAdLoader.setNativeExpressAd(adLoader, list.get(0));
        ToutiaoAdLoader.getNativeExpressAd(this.adLoader).setSlideIntervalTime(30 * 1000);
        ToutiaoAdLoader.bindNativeInteraction(this.adLoader, ToutiaoAdLoader.getNativeExpressAd(this.adLoader));
        ToutiaoAdLoader.getNativeExpressAd(this.adLoader).render();
    }
}
