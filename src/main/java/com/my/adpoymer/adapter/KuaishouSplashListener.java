/*
 * Handles the Kuaishou splash load result for a SplashAdapter. A load stores the ad and sets flag
 * type 1, and an error reports fl with the code as text and zeroes the Ks price.
 */
package com.my.adpoymer.adapter;

import androidx.annotation.Nullable;

import app.text.TextHelper;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.util.Logger2;

public class KuaishouSplashListener implements KsLoadManager.SplashScreenAdListener {
    public final SplashAdapter loader;

    public KuaishouSplashListener(SplashAdapter loader) {
        this.loader = loader;
    }

    @Override
    public void onError(int code, String message) {
        loader.reportStatistics(ClientParam.StatisticsType.fl, SplashAdapter.getKsItem(loader), TextHelper.concatString("", code), loader.container);
        // The app listener is not called here; only the price and the report change.
        SplashAdapter.setKsPrice(loader, 0.0);
    }

    @Override
    public void onRequestResult(int adNumber) {
    }

    @Override
    public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd splashScreenAd) {
        SplashAdapter.setKsSplashAd(loader, splashScreenAd);
        SplashAdapter.setFlagType1(loader, true);
        // The SplashAdapter's adShown flag is also read by the TouTiao load listener, so whichever
        // splash loads first reports ar and later loads report twoar.
        if (!SplashAdapter.isAdShown(loader)) {
            SplashAdapter.setAdShown(loader, true);
            loader.reportStatistics(ClientParam.StatisticsType.ar, SplashAdapter.getKsItem(loader), "0", loader.container);
        } else {
            loader.reportStatistics(ClientParam.StatisticsType.twoar, SplashAdapter.getKsItem(loader), "0", loader.container);
        }
        Logger2.logInfo("");
    }
}
