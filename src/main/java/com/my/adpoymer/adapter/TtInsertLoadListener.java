package com.my.adpoymer.adapter;

import app.text.TextHelper;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.my.adpoymer.manager.BaseAdManager;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponse;

import java.util.List;

/**
 * 描述：TT插屏广告监听
 */
public class TtInsertLoadListener implements TTAdNative.NativeExpressAdListener {
    public final ToutiaoAdLoader adLoader;

    public TtInsertLoadListener(ToutiaoAdLoader adLoader) {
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
            BaseAdManager.isNotRequestInsert = true;
            this.adLoader.insertListener.onAdFailed("" + i);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        if (list == null || list.size() == 0) {
            this.adLoader.reportStatistics(ClientParam.StatisticsType.fl, ToutiaoAdLoader.getAdConfig(this.adLoader),
                    "no ad", null);
            ConfigResponse.AdConfigItem adConfigItem = this.adLoader.findNextAd();
            if (adConfigItem != null) {
                this.adLoader.dispatchPlatform(this.adLoader.context, adConfigItem, this.adLoader.insertManager,
                        this.adLoader.videoManager, this.adLoader.bannerManager,0);
            } else {
                BaseAdManager.isNotRequestInsert = true;
                this.adLoader.insertListener.onAdFailed("no ad");
            }
            return;
        }
        this.adLoader.insertManager.adapter = this.adLoader;
        BaseAdManager.isNotRequestInsert = true;
        this.adLoader.insertListener.onAdReceived("");
        this.adLoader.reportStatistics(ClientParam.StatisticsType.ar, ToutiaoAdLoader.getAdConfig(this.adLoader), "0", null);
        ToutiaoAdLoader.setNativeExpressAd(adLoader, list.get(0));
        ToutiaoAdLoader.bindExpressInteraction(this.adLoader, ToutiaoAdLoader.getNativeExpressAd(this.adLoader));
        ToutiaoAdLoader.getNativeExpressAd(this.adLoader).render();
    }
}
