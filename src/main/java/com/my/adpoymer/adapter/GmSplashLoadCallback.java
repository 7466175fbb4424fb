/*
 * Handles load outcomes for the csj splash slot of a SplashAdapter. Success marks flag type 8 and
 * reports arrival, while failure or timeout zeroes the csj price and reports fl.
 */
package com.my.adpoymer.adapter;

import androidx.annotation.NonNull;

import app.text.TextHelper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.my.adpoymer.model.ClientParam.StatisticsType;

public class GmSplashLoadCallback implements GMSplashAdLoadCallback{
    public final SplashAdapter adHolder;
    public GmSplashLoadCallback(SplashAdapter loader) {
        this.adHolder = loader;
    }

    public void onSplashAdLoadSuccess() {
        SplashAdapter.setFlagType8(adHolder,true);
        // The adapter-wide shown flag lets only the first arrival across sources report ar; any
        // later arrival reports twoar.
        if (!SplashAdapter.isAdShown(adHolder)) {
            SplashAdapter.setAdShown(adHolder, true);
            adHolder.reportStatistics(StatisticsType.ar, SplashAdapter.getCsjItem(adHolder), "0", adHolder.container);
        } else {
            adHolder.reportStatistics(StatisticsType.twoar, SplashAdapter.getCsjItem(adHolder), "0", adHolder.container);
        }


    }

    public void onSplashAdLoadFail(@NonNull AdError error) {
        SplashAdapter.setCsjPrice(adHolder,0.0);
        // The error code is sent as text; the timeout path below sends an empty string instead.
        adHolder.reportStatistics(StatisticsType.fl, SplashAdapter.getCsjItem(adHolder), TextHelper.newBuilderWith("").append(error.code).toString(),null);
    }

    public void onAdLoadTimeout() {
        SplashAdapter.setCsjPrice(adHolder,0.0);
        adHolder.reportStatistics(StatisticsType.fl, SplashAdapter.getCsjItem(adHolder), "",null);

    }
}
