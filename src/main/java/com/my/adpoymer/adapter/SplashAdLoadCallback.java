/*
 * Handles a splash screen load for a KsAdapter. A successful load tells the spread listener, if
 * one is set, that an ad was received, records arrival and hands the ad to KsAdapter.showSplashAd.
 * An error records the message as the statistic and dispatches the next configured ad with slot
 * type 0; the spread listener hears of the failure only when no ad is left.
 */
package com.my.adpoymer.adapter;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponse;

public class SplashAdLoadCallback implements KsLoadManager.SplashScreenAdListener {
    public final KsAdapter loader;

    public SplashAdLoadCallback(KsAdapter adapter) {
        this.loader = adapter;
    }

    @Override
    public void onError(int code, String message) {
        loader.reportStatistics(ClientParam.StatisticsType.fl, KsAdapter.getAdModel(loader), message, null);
        ConfigResponse.AdConfigItem adConfig = loader.findNextAd();
        if (adConfig != null) {
            loader.dispatchPlatform(loader.context, adConfig, loader.insertManager, loader.videoManager, loader.bannerManager, 0);
        } else {
            loader.spreadListener.onAdFailed("" + message);
        }
    }

    /**
     * The reported ad count is ignored.
     */
    @Override
    public void onRequestResult(int adNumber) {

    }

    @Override
    public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ad) {
        if (loader.spreadListener != null) {
            loader.spreadListener.onAdReceived("");
        }
        loader.reportStatistics(ClientParam.StatisticsType.ar, KsAdapter.getAdModel(loader), "0", null);
        // Java asserts run only when assertions are enabled, so usually a null ad is passed on to
        // showSplashAd unchecked.
        assert ad != null;
        KsAdapter.showSplashAd(loader, ad);

    }

}
