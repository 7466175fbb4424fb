/*
 * Maps TouTiao splash interactions for a SplashAdapter to statistics and SpreadListener calls;
 * skip and time-over both close the splash.
 */
package com.my.adpoymer.adapter;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.my.adpoymer.model.ClientParam;

public class TouTiaoSplashInteractionListener implements TTSplashAd.AdInteractionListener {
    public final SplashAdapter loader;

    public TouTiaoSplashInteractionListener(SplashAdapter loader) {
        this.loader = loader;
    }

    @Override
    public void onAdClicked(View view, int type) {
        // A click reports ck with a null view, while the show report passes the container.
        loader.reportStatistics(ClientParam.StatisticsType.ck, SplashAdapter.getToutiaoItem(loader), "0", null);
        loader.spreadListener.onAdClick();
    }

    @Override
    public void onAdShow(View view, int type) {
        loader.reportStatistics(ClientParam.StatisticsType.im, SplashAdapter.getToutiaoItem(loader), "0", loader.container);
        loader.spreadListener.onAdDisplay("");
    }

    @Override
    public void onAdSkip() {
        loader.spreadListener.onAdClose("");
    }

    @Override
    public void onAdTimeOver() {
        loader.spreadListener.onAdClose("");
    }
}
