/*
 * Handles native ad loads from the mediation SDK for CsjAdapter. Loaded ads are turned into item
 * views by CsjAdapter.createNativeItems and passed to the native listener's onAdReceived. An empty
 * list or a load failure reports the failure and dispatches the next configured source. When none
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

public class InsertNativeLoadCallback implements GMNativeAdLoadCallback {
    public final CsjAdapter provider;

    public InsertNativeLoadCallback(CsjAdapter adProvider) {
        provider = adProvider;
    }

    @Override
    public void onAdLoaded(@NonNull List<GMNativeAd> list) {
        if (list != null && list.size() != 0) {
            provider.reportStatistics(ClientParam.StatisticsType.ar, CsjAdapter.getAdConfig(provider), "0", null);
            // The whole list is converted in one call using the adapter's current config item, and
            // a single arrival is reported for it.
            ArrayList nativeViewList = CsjAdapter.createNativeItems(provider, list, CsjAdapter.getAdConfig(provider));
            provider.nativeListener.onAdReceived(nativeViewList);
        } else {
            provider.reportStatistics(ClientParam.StatisticsType.fl, CsjAdapter.getAdConfig(provider), "无填充", null);
            AdConfigItem nextItem = provider.findNextAd();
            if (nextItem != null) {
                // Only the empty-list path copies data type and scaleY onto the fallback item; a
                // load error dispatches the item unchanged.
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
