package com.my.adpoymer.adapter;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.my.adpoymer.model.ClientParam.StatisticsType;

import java.util.List;

/**
 * Kuaishou native result for the splash loader. Failure or an empty list resets the Kuaishou price
 * to 0.
 */
public class KsNativeListener implements KsLoadManager.NativeAdListener{
    public final SplashAdLoader adHolder;

    public KsNativeListener(SplashAdLoader loader) {
        this.adHolder = loader;
    }

    public void onError(int code, String msg) {
        adHolder.reportStatistics(StatisticsType.fl, SplashAdLoader.getKsZxrItem(adHolder), "" + code,adHolder.container);
        SplashAdLoader.setKsZxrPrice(adHolder,0.0);
    }

    public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
        if (list != null && list.size() > 0) {
            SplashAdLoader.setFlagType5(adHolder,true);
            SplashAdLoader.setKsNativeAd(adHolder,list.get(0));
            // The shown flag is shared with the other splash listeners. The first ad to load
            // reports ar, and every later one reports twoar.
            if (!SplashAdLoader.isAdShown(adHolder)) {
                SplashAdLoader.setAdShown(adHolder, true);
                adHolder.reportStatistics(StatisticsType.ar, SplashAdLoader.getKsZxrItem(adHolder), "0",adHolder.container);
            }else{
                adHolder.reportStatistics(StatisticsType.twoar, SplashAdLoader.getKsZxrItem(adHolder), "0",adHolder.container);
            }
        }else {
            adHolder.reportStatistics(StatisticsType.fl, SplashAdLoader.getKsZxrItem(adHolder), "数据为空",adHolder.container);
            SplashAdLoader.setKsZxrPrice(adHolder,0.0);
        }
    }


}
