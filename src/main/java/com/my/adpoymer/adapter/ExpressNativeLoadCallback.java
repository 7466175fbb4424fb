/*
 * Handles loaded native ads from the mediation SDK by rendering each one as an express view and
 * handing the views to the native listener. A non-empty list reports one arrival; then, for each
 * ad, the ad is stored on the adapter, attached, rendered and its express view collected. An empty
 * list or a load failure reports the failure and dispatches the next configured source. Once none
 * remain, it sets BaseAdManager.isNotRequestInsert and reports failure to the native listener.
 */
package com.my.adpoymer.adapter;

import androidx.annotation.NonNull;

import app.text.TextHelper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.my.adpoymer.manager.BaseAdManager;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponse.AdConfigItem;

import java.util.ArrayList;
import java.util.List;

public class ExpressNativeLoadCallback implements GMNativeAdLoadCallback {
    public final CsjAdapter provider;

    public ExpressNativeLoadCallback(CsjAdapter adProvider) {
        provider = adProvider;
    }

    @Override
    public void onAdLoaded(@NonNull List<GMNativeAd> list) {
        // The null check still guards the list even though the parameter is annotated NonNull.
        if (list != null && list.size() != 0) {
            provider.reportStatistics(ClientParam.StatisticsType.ar,
                    CsjAdapter.getAdConfig(provider), "0", null);
            ArrayList list1 = new ArrayList();
            for (int i = 0; i < list.size(); i++) {
                // The adapter's single native-ad slot is overwritten on each pass, so after the
                // loop it holds the last ad in the list.
                CsjAdapter.setNativeAd(provider, list.get(i));
                CsjAdapter.attachNativeAd(provider, CsjAdapter.getNativeAd(provider));
                // Each ad is rendered before its express view is read.
                CsjAdapter.getNativeAd(provider).render();
                list1.add(CsjAdapter.getNativeAd(provider).getExpressView());
            }
            provider.nativeListener.OnAdViewReceived(list1);
        } else {
            provider.reportStatistics(ClientParam.StatisticsType.fl,
                    CsjAdapter.getAdConfig(provider), "无填充", null);
            AdConfigItem nextItem = provider.findNextAd();
            if (nextItem != null) {
                // On an empty list, the next item inherits this item's data type and scaleY before
                // dispatch. The onAdLoadedFail path dispatches it without copying them.
                nextItem.setDataType(CsjAdapter.getAdConfig(provider).getDataType());
                nextItem.setScaleY(CsjAdapter.getAdConfig(provider).getScaleY());
                provider.dispatchPlatform(provider.context, nextItem, provider.insertManager, provider.videoManager, provider.bannerManager, 0);
            } else {
                BaseAdManager.isNotRequestInsert = true;
                provider.nativeListener.onAdFailed("无填充");
            }
        }

    }

    @Override
    public void onAdLoadedFail(@NonNull AdError adError) {
        // The reported reason is the numeric error code as text, while the native listener
        // receives the SDK's message.
        provider.reportStatistics(ClientParam.StatisticsType.fl, CsjAdapter.getAdConfig(provider),
                TextHelper.newBuilderWith("").append(adError.code).toString(), null);
        AdConfigItem nextItem = provider.findNextAd();
        if (nextItem != null) {
            provider.dispatchPlatform(provider.context, nextItem, provider.insertManager, provider.videoManager, provider.bannerManager, 0);
        } else {
            BaseAdManager.isNotRequestInsert = true;
            provider.nativeListener.onAdFailed(adError.message);
        }

    }

}
