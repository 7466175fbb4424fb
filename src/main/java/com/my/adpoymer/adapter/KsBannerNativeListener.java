/*
 * Handles the result of a native ad request made for a KsAdapter banner. A non-empty load records
 * the ad count, reports success, and builds a BannerAdView over the returned ads that starts
 * refreshing with primaryId. An error reports a failure statistic, then tries the next configured
 * ad or fails the banner listener.
 */
package com.my.adpoymer.adapter;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ClientParam.StatisticsType;

import java.util.List;

public class KsBannerNativeListener implements KsLoadManager.NativeAdListener {

    public final KsAdapter adapter;

    public KsBannerNativeListener(KsAdapter adapter){
        this.adapter = adapter;
    }
    @Override
    public void onError(int i, String s) {
        // Code 0 reports the code and message joined together; other codes report the code alone.
        // For example, (0, "timeout") gives "0timeout", and 40004 gives "40004" whatever the
        // message.
        if (i == 0) {
            adapter.reportStatistics(ClientParam.StatisticsType.fl,KsAdapter.getAdModel(adapter),"" + i + s,null);
        } else {
            adapter.reportStatistics(ClientParam.StatisticsType.fl,KsAdapter.getAdModel(adapter),"" + i,null);
        }
        com.my.adpoymer.model.ConfigResponse.AdConfigItem nextAd = adapter.findNextAd();
        if (nextAd != null) {
            // The next ad is dispatched with a trailing 1. When no ad is left, the banner listener
            // gets the message for code 0 and the code for any other value.
            adapter.dispatchPlatform(adapter.context, nextAd, adapter.insertManager, adapter.videoManager, adapter.bannerManager, 1);
        }  else {
            if (i == 0) {
                adapter.bannerListener.onAdFailed("" + s);
            } else {
                adapter.bannerListener.onAdFailed("" + i);
            }
        }
    }

    @Override
    public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
        if (list != null && list.size() > 0) {
            KsAdapter.getAdModel(adapter).setDataType(list.size());
            adapter.reportStatistics(ClientParam.StatisticsType.ar,KsAdapter.getAdModel(adapter),"0",null);

            // Draw type 1 builds banner style 1 and any other draw type builds style 2. Both
            // refresh with primaryId.
            if (KsAdapter.getAdModel(adapter).getDrawType() == 1) {
                KsAdapter.setBannerView(adapter, new com.my.adpoymer.view.BannerAdView(adapter.context, KsAdapter.getAdModel(adapter), "kuaishouzxr", list, adapter.bannerListener, adapter.primaryId, adapter.secondaryContainer, 1));
                KsAdapter.getBannerView(adapter).setRefresh(adapter.primaryId);
            } else {
                KsAdapter.setBannerView(adapter, new com.my.adpoymer.view.BannerAdView(adapter.context, KsAdapter.getAdModel(adapter), "kuaishouzxr", list, adapter.bannerListener, adapter.primaryId, adapter.secondaryContainer, 2));
                KsAdapter.getBannerView(adapter).setRefresh(adapter.primaryId);
            }

        } else {
            // A null or empty list fails the banner listener with "40003" directly, with no
            // statistic and no next-ad attempt.
            adapter.bannerListener.onAdFailed("40003");
        }
    }
}
