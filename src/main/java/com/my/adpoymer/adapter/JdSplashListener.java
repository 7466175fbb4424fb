/*
 * Relays events from the com.qq.e splash SDK to a SplashAdapter. Clicks and exposures are reported
 * as ck and im before spreadListener hears them, and dismissal closes the ad. A load sets flag
 * type 6 and reports arrival. A failed load resets the price and reports fl with no listener call.
 */
package com.my.adpoymer.adapter;

import app.text.TextHelper;

import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.util.Logger2;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class JdSplashListener implements SplashADListener {
    public final SplashAdapter loader;

    public JdSplashListener(SplashAdapter loader) {
        this.loader = loader;
    }

    @Override
    public void onADPresent() {
    }

    @Override
    public void onADClicked() {
        loader.reportStatistics(ClientParam.StatisticsType.ck, SplashAdapter.getJdItem(loader), "0", loader.container);
        loader.spreadListener.onAdClick();
    }

    @Override
    public void onADDismissed() {
        loader.spreadListener.onAdClose("");
    }

    @Override
    public void onADTick(long millisUntilFinished) {
    }

    @Override
    public void onADExposure() {
        loader.reportStatistics(ClientParam.StatisticsType.im, SplashAdapter.getJdItem(loader), "0", loader.container);
        loader.spreadListener.onAdDisplay("");
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        SplashAdapter.setFlagType6(loader, true);
        // The network name is copied into the item's extra data only when the SDK returns a
        // non-null one.
        if (SplashAdapter.getJdSplashAd(loader).getAdNetWorkName() != null) {
            SplashAdapter.getJdItem(loader).setExtraData(SplashAdapter.getJdSplashAd(loader).getAdNetWorkName());
        }
        // The adShown flag splits loads: the first reports ar and sets the flag, and every later
        // load on the same loader reports twoar.
        if (!SplashAdapter.isAdShown(loader)) {
            SplashAdapter.setAdShown(loader, true);
            loader.reportStatistics(ClientParam.StatisticsType.ar, SplashAdapter.getJdItem(loader), "0", loader.container);
        } else {
            loader.reportStatistics(ClientParam.StatisticsType.twoar, SplashAdapter.getJdItem(loader), "0", loader.container);
        }
        Logger2.logInfo("");
    }

    @Override
    public void onNoAD(AdError error) {
        SplashAdapter.setJdPrice(loader, 0.0);
        // Code 6000 reports the SDK's message as the reason; every other code is formatted by
        // TextHelper.getError.
        loader.reportStatistics(ClientParam.StatisticsType.fl, SplashAdapter.getJdItem(loader), error.getErrorCode() == 6000 ? error.getErrorMsg() : TextHelper.getError(error, TextHelper.newBuilderWith("")), loader.container);
    }
}
