/*
 * Receives unified native ad results for the jd zxr slot of a SplashAdapter. A non-empty list
 * stores the first ad, sets flag type 7 and reports arrival. No ad, or empty data, reports fl and
 * zeroes the jd zxr price.
 */
package com.my.adpoymer.adapter;

import app.text.TextHelper;

import com.my.adpoymer.model.ClientParam.StatisticsType;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class QqNativeListener implements NativeADUnifiedListener{
    public final SplashAdapter adHolder;

    public QqNativeListener(SplashAdapter loader) {
        this.adHolder = loader;
    }

    public void onADLoaded(List<NativeUnifiedADData> list) {
        if (list != null && list.size() > 0) {
            SplashAdapter.setFlagType7(adHolder,true);
            SplashAdapter.setJdNativeAd(adHolder,list.get(0));
            // The network name from the gdt native loader is copied onto the jd zxr item only when
            // it is non-null, and this happens before the report call that receives that item.
            if (SplashAdapter.getGdtNativeLoader(adHolder).getAdNetWorkName()!=null)
                SplashAdapter.getJdZxrItem(adHolder).setExtraData(SplashAdapter.getGdtNativeLoader(adHolder).getAdNetWorkName());
            // The first arrival across the adapter reports ar and claims the shown flag; later
            // ones report twoar.
            if (!SplashAdapter.isAdShown(adHolder)) {
                SplashAdapter.setAdShown(adHolder, true);
                adHolder.reportStatistics(StatisticsType.ar, SplashAdapter.getJdZxrItem(adHolder), "0",adHolder.container);
            }else{
                adHolder.reportStatistics(StatisticsType.twoar, SplashAdapter.getJdZxrItem(adHolder), "0",adHolder.container);
            }
        }else {
            adHolder.reportStatistics(StatisticsType.fl, SplashAdapter.getJdZxrItem(adHolder), "数据为空",adHolder.container);
            SplashAdapter.setJdZxrPrice(adHolder,0.0);
        }
    }

    public void onNoAD(AdError error){
        // Error code 6000 reports the SDK's own message; every other code is formatted through
        // TextHelper.getError.
        adHolder.reportStatistics(StatisticsType.fl, SplashAdapter.getJdZxrItem(adHolder), error.getErrorCode()== 6000?error.getErrorMsg(): TextHelper.getError(error, TextHelper.newBuilderWith("")),adHolder.container);
        SplashAdapter.setJdZxrPrice(adHolder,0.0);
    }
}
