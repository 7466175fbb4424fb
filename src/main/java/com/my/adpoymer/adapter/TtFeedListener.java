/*
 * Handles a feed ad request result for a TtFeedLoader, using the config, ad type and requested
 * count captured at construction. Errors and empty results report a failure statistic and hand the
 * type and count to TtFeedLoader.delegateNoFill. A non-empty result reports success, then acts on
 * the ad type. For natives it passes converted ads to the native listener, for splash it builds a
 * view from the first ad, and for banners it builds and refreshes a BannerAdView.
 */
package com.my.adpoymer.adapter;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ClientParam.StatisticsType;

import java.util.ArrayList;
import java.util.List;

public class TtFeedListener implements TTAdNative.FeedAdListener {
    public final int requestCount;
    public final String adType;
    public final TtFeedLoader adapter;
    public final com.my.adpoymer.model.ConfigResponse.AdConfigItem adConfig;

    public TtFeedListener(TtFeedLoader adapter, com.my.adpoymer.model.ConfigResponse.AdConfigItem config, String adType, int count) {
        this.adapter = adapter;
        this.adConfig = config;
        this.adType = adType;
        this.requestCount = count;
    }

    @Override
    public void onError(int code, String msg) {
        adapter.reportStatistics(ClientParam.StatisticsType.fl, adConfig, "" + code, null);
        // The error code is passed as text together with the type and count captured at
        // construction.
        TtFeedLoader.delegateNoFill(adapter, adType, requestCount, "" + code);
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> list) {
        String msg = "";
        if (list != null && list.size() > 0) {
            // Records how many ads came back before the success statistic is sent.
            adConfig.setDataType(list.size());
            adapter.reportStatistics(ClientParam.StatisticsType.ar, adConfig, "0", null);
            // An ad type other than these three gets the success statistic and nothing more.
            if (adType.equals("_natives")) {
                ArrayList arrayList = TtFeedLoader.delegateFeedAds(adapter, list, adConfig);
                adapter.nativeListener.onAdReceived(arrayList);
            } else if (adType.equals("_open")) {
                TTFeedAd ad = list.get(0);
                // Only draw types 1 and 4 build a splash view. For any other draw type nothing is
                // built and no listener is called here.
                if (adConfig.getDrawType() == 1) {
                    new com.my.adpoymer.view.SplashAdView2(adapter.context, adConfig, adapter.container, "ttzxr", ad, adapter.spreadListener);
                } else if (adConfig.getDrawType() == 4) {
                    new com.my.adpoymer.view.SplashAdView(adapter.context, adConfig, adapter.container, "ttzxr", ad, adapter.spreadListener);
                }
            } else if (adType.equals("_banner")) {
                // Draw type 1 uses banner style 1 and anything else uses style 2, as in
                // KsBannerNativeListener.
                if (adConfig.getDrawType() == 1) {
                    TtFeedLoader.setAdView(adapter, new com.my.adpoymer.view.BannerAdView(adapter.context, adConfig, "ttzxr", list, adapter.bannerListener, adapter.primaryId, adapter.secondaryContainer, 1));
                    TtFeedLoader.getAdView(adapter).setRefresh(adapter.primaryId);
                } else {
                    TtFeedLoader.setAdView(adapter, new com.my.adpoymer.view.BannerAdView(adapter.context, adConfig, "ttzxr", list, adapter.bannerListener, adapter.primaryId, adapter.secondaryContainer, 2));
                    TtFeedLoader.getAdView(adapter).setRefresh(adapter.primaryId);
                }
            }

        } else {
            // A null or empty list sends this fixed message as both the failure statistic and the
            // no-fill reason.
            msg = "信息为空";
            adapter.reportStatistics(ClientParam.StatisticsType.fl, adConfig, msg, null);
            TtFeedLoader.delegateNoFill(adapter, adType, requestCount, "" + msg);
        }
    }
}
