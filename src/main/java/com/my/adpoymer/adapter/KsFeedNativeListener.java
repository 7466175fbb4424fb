/*
 * Handles Kuaishou native feed load results for a KsAdapter. An error reports fl, then passes the
 * request to the next config item with the current scale, or fails nativeListener when none is
 * left. A successful load records the ad count and reports ar. Template models then get one
 * NativeAdView2 per ad through OnAdViewReceived, and others get buildNativeList data through
 * onAdReceived. A null or empty list fails with "40003".
 */
package com.my.adpoymer.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.view.NativeAdView2;

import java.util.ArrayList;
import java.util.List;

public class KsFeedNativeListener implements KsLoadManager.NativeAdListener {

    /**
     * Passed unchanged as the last dispatchPlatform argument when the request falls through to the
     * next platform.
     */
    public final int adSlotCount;
    public final KsAdapter adapter;

    public KsFeedNativeListener(KsAdapter adapter, int slotCount) {

        this.adapter = adapter;
        this.adSlotCount = slotCount;
    }

    @Override
    public void onError(int i, String s) {
        // Code 0 gets the message appended, so code 0 with "timeout" reports "0timeout". Code 3
        // reports just "3". The same split picks the failure text below.
        if (i == 0) {
            adapter.reportStatistics(ClientParam.StatisticsType.fl, adapter.getAdModel(adapter), i + s, null);
        } else {
            adapter.reportStatistics(ClientParam.StatisticsType.fl, adapter.getAdModel(adapter), i + "", null);
        }

        ConfigResponse.AdConfigItem item = adapter.findNextAd();
        if (item != null) {

            // ScaleX and scaleY are copied onto the next item so the fallback platform sees the
            // same scale.
            item.setScaleX(adapter.getAdModel(adapter).getScaleX());
            item.setScaleY(adapter.getAdModel(adapter).getScaleY());
            adapter.dispatchPlatform(adapter.context, item, adapter.insertManager, adapter.videoManager, adapter.bannerManager, adSlotCount);
        } else {
            if (i == 0) {
                adapter.nativeListener.onAdFailed("" + s);
            } else {
                adapter.nativeListener.onAdFailed("" + i);
            }

        }
    }

    @Override
    public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
        if (null != list && list.size() > 0) {

            adapter.getAdModel(adapter).setDataType(list.size());
            adapter.reportStatistics(ClientParam.StatisticsType.ar, adapter.getAdModel(adapter), "0", null);
            if (adapter.getAdModel(adapter).isTemplate()) {
                List<View> adViewList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    // Each NativeAdView2 is built while dataType holds its 1-based position. With
                    // three ads it is set to 1, 2 and 3, so after the loop it again equals
                    // list.size().
                    adapter.getAdModel(adapter).setDataType(i + 1);
                    adViewList.add(new NativeAdView2(adapter.context, adapter.getAdModel(adapter), "kuaishou", list.get(i), new KsNativeItemListener(this)));
                }

                adapter.nativeListener.OnAdViewReceived(adViewList);

            } else {
                ArrayList nativeData = adapter.buildNativeList(adapter, list, adapter.getAdModel(adapter));
                adapter.nativeListener.onAdReceived(nativeData);
            }
        } else {
            // A null or empty list fails at once; unlike onError, it tries no next platform and
            // reports no statistic.
            adapter.nativeListener.onAdFailed("40003");
        }
    }
}
