/*
 * A Runnable that moves a FalconAd request on after the current item got nothing. It first reports
 * the fl statistic with "204", then asks findNextAd for an item of higher priority. If one exists,
 * it goes to dispatchPlatform with the loader's managers and index. Otherwise a NoFill task for
 * the ad type runs on the UI thread, and insert and banner also set the static BaseAdManager
 * no-request flags.
 */
package com.my.adpoymer.adapter;

import android.app.Activity;

import com.my.adpoymer.manager.BaseAdManager;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponse;

public class AdTypeDispatchTask implements Runnable {
    public final FalconAdResponseHandler owner;

    public AdTypeDispatchTask(FalconAdResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ConfigResponse.AdConfigItem adConfigItem = owner.adLoader.findNextAd();
        FalconAd falconAd = owner.adLoader;
        // The cast runs before any branch, so the loader's context must be an Activity even when a
        // next item exists.
        Activity activity = (Activity) falconAd.context;
        falconAd.reportStatistics(ClientParam.StatisticsType.fl, FalconAd.getAdInfo(falconAd), "204", null);
        if (owner.adLoader.adType.equals(ClientParam.AdType.open)) {
            if (adConfigItem != null) {
                FalconAd falconAd2 = owner.adLoader;
                falconAd2.dispatchPlatform(falconAd2.context, adConfigItem, falconAd2.insertManager, falconAd2.videoManager, falconAd2.bannerManager, FalconAd.getIndex(falconAd2));
            } else {
                activity.runOnUiThread(new NoFillTaskH(this));
            }
        } else if (owner.adLoader.adType.equals(ClientParam.AdType.insert)) {
            if (adConfigItem != null) {
                FalconAd falconAd3 = owner.adLoader;
                falconAd3.dispatchPlatform(falconAd3.context, adConfigItem, falconAd3.insertManager, falconAd3.videoManager, falconAd3.bannerManager, FalconAd.getIndex(falconAd3));
            } else {
                BaseAdManager.isNotRequestInsert = true;
                activity.runOnUiThread(new NoFillTaskI(this));
            }
        } else if (owner.adLoader.adType.equals(ClientParam.AdType.banner)) {
            if (adConfigItem != null) {
                FalconAd falconAd4 = owner.adLoader;
                falconAd4.dispatchPlatform(falconAd4.context, adConfigItem, falconAd4.insertManager, falconAd4.videoManager, falconAd4.bannerManager, FalconAd.getIndex(falconAd4));
            } else {
                BaseAdManager.isNotRequestBanner = true;
                activity.runOnUiThread(new NoFillTaskJ(this));
            }
        } else if (!owner.adLoader.adType.equals(ClientParam.AdType.natives)) {
        } else {
            if (adConfigItem != null) {
                FalconAd falconAd5 = owner.adLoader;
                falconAd5.dispatchPlatform(falconAd5.context, adConfigItem, falconAd5.insertManager, falconAd5.videoManager, falconAd5.bannerManager, FalconAd.getIndex(falconAd5));
                return;
            }
            activity.runOnUiThread(new NoFillTaskK(this));
        }
    }
}
