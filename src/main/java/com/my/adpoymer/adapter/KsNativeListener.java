/*
 * Receives native ad results for the ks zxr slot of a SplashAdapter. It stores the first returned
 * ad and sets flag type 5, or, on error or empty data, reports fl and zeroes the ks zxr price.
 */
package com.my.adpoymer.adapter;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.my.adpoymer.model.ClientParam.StatisticsType;

import java.util.List;

public class KsNativeListener implements KsLoadManager.NativeAdListener{
    public final SplashAdapter adHolder;

    public KsNativeListener(SplashAdapter loader) {
        this.adHolder = loader;
    }

    public void onError(int code, String msg) {
        adHolder.reportStatistics(StatisticsType.fl, SplashAdapter.getKsZxrItem(adHolder), "" + code,adHolder.container);
        SplashAdapter.setKsZxrPrice(adHolder,0.0);
    }

    public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
        // Only the first ad of a non-empty list is kept; a null or empty list is handled as a
        // failure with the fixed empty-data message.
        if (list != null && list.size() > 0) {
            SplashAdapter.setFlagType5(adHolder,true);
            SplashAdapter.setKsNativeAd(adHolder,list.get(0));
            // The first arrival across the adapter reports ar and claims the shown flag; later
            // ones report twoar.
            if (!SplashAdapter.isAdShown(adHolder)) {
                SplashAdapter.setAdShown(adHolder, true);
                adHolder.reportStatistics(StatisticsType.ar, SplashAdapter.getKsZxrItem(adHolder), "0",adHolder.container);
            }else{
                adHolder.reportStatistics(StatisticsType.twoar, SplashAdapter.getKsZxrItem(adHolder), "0",adHolder.container);
            }
        }else {
            adHolder.reportStatistics(StatisticsType.fl, SplashAdapter.getKsZxrItem(adHolder), "数据为空",adHolder.container);
            SplashAdapter.setKsZxrPrice(adHolder,0.0);
        }
    }


}
