/*
 * Handles bytedance msdk splash load results for a CsjAdapter. A timeout or load failure is
 * reported as fl and hands the slot to the next config through dispatchPlatform, passing a null
 * video manager and position 0. spreadListener gets onAdFailed only when no config is left. On
 * success it reports ar, tells the app the ad arrived, and shows the ad at once in the adapter's
 * container.
 */
package com.my.adpoymer.adapter;

import androidx.annotation.NonNull;

import app.text.TextHelper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponse;

public class SplashLoadListener implements GMSplashAdLoadCallback {
    public final CsjAdapter owner;

    public SplashLoadListener(CsjAdapter csjAdapter) {
        this.owner = csjAdapter;
    }

    @Override
    public void onAdLoadTimeout() {
        this.owner.reportStatistics(ClientParam.StatisticsType.fl, CsjAdapter.getAdConfig(this.owner), "", null);
        ConfigResponse.AdConfigItem findNextAd = this.owner.findNextAd();
        if (findNextAd != null) {
            CsjAdapter csjAdapter2 = this.owner;
            csjAdapter2.dispatchPlatform(csjAdapter2.context, findNextAd, this.owner.insertManager, null, this.owner.bannerManager, 0);
            return;
        }
        this.owner.spreadListener.onAdFailed("timeout");
    }

    @Override
    public void onSplashAdLoadFail(@NonNull AdError adError) {
        CsjAdapter csjAdapter = this.owner;
        // The failure report carries the numeric error code, while the app's onAdFailed gets the
        // message text; a null message would become the string null.
        csjAdapter.reportStatistics(ClientParam.StatisticsType.fl, CsjAdapter.getAdConfig(csjAdapter), TextHelper.newBuilderWith("").append(adError.code).toString(), null);
        ConfigResponse.AdConfigItem findNextAd = this.owner.findNextAd();
        if (findNextAd != null) {
            CsjAdapter csjAdapter2 = this.owner;
            csjAdapter2.dispatchPlatform(csjAdapter2.context, findNextAd, this.owner.insertManager, null, this.owner.bannerManager, 0);
            return;
        }
        this.owner.spreadListener.onAdFailed("" + adError.message);
    }

    @Override
    public void onSplashAdLoadSuccess() {
        CsjAdapter csjAdapter = this.owner;
        csjAdapter.reportStatistics(ClientParam.StatisticsType.ar, CsjAdapter.getAdConfig(csjAdapter), "0", null);
        this.owner.spreadListener.onAdReceived("");
        // onAdReceived is called before showAd, so the app hears about the ad before it is placed
        // into container.
        CsjAdapter.getSplashAd(this.owner).showAd(this.owner.container);
    }
}
