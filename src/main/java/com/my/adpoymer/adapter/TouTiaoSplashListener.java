/*
 * Handles the TouTiao splash load for a SplashAdapter. Errors and timeouts zero the TT price and
 * report fl, and a load stores the ad and sets flag type 3.
 */
package com.my.adpoymer.adapter;

import app.text.TextHelper;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.util.Logger2;

public class TouTiaoSplashListener implements TTAdNative.SplashAdListener {
    public final SplashAdapter loader;

    public TouTiaoSplashListener(SplashAdapter loader) {
        this.loader = loader;
    }

    @Override
    public void onError(int code, String message) {
        SplashAdapter.setTtPrice(loader, 0.0);
        loader.reportStatistics(ClientParam.StatisticsType.fl, SplashAdapter.getToutiaoItem(loader), TextHelper.concatString("", code), null);
    }

    @Override
    public void onTimeout() {
        SplashAdapter.setTtPrice(loader, 0.0);
        // A timeout has no code, so the fl report carries empty text.
        loader.reportStatistics(ClientParam.StatisticsType.fl, SplashAdapter.getToutiaoItem(loader), "", null);
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        // A null ad only zeroes the price: no report is sent and the stored ad is left as it was.
        if (ad == null) {
            SplashAdapter.setTtPrice(loader, 0.0);
            return;
        }
        SplashAdapter.setTtSplashAd(loader, ad);
        SplashAdapter.setFlagType3(loader, true);
        // Shares adShown with the Kuaishou listener: the first splash to arrive reports ar and a
        // later one reports twoar.
        if (!SplashAdapter.isAdShown(loader)) {
            SplashAdapter.setAdShown(loader, true);
            loader.reportStatistics(ClientParam.StatisticsType.ar, SplashAdapter.getToutiaoItem(loader), "0", loader.container);
        } else {
            loader.reportStatistics(ClientParam.StatisticsType.twoar, SplashAdapter.getToutiaoItem(loader), "0", loader.container);
        }
        Logger2.logInfo("");
    }
}
