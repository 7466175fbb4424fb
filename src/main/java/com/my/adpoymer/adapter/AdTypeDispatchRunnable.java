/*
 * Runs the fallback step for a loader reached through a FalconResponseListener: it asks the loader
 * for the next ad config and, if one exists, hands it to dispatchPlatform with the loader's own
 * managers and position. With no config left, it posts a slot-specific no-fill Runnable to the UI
 * thread, and that Runnable walks back through the owner links to the right listener. Splash,
 * insert, banner and native slots are handled. Any other ad type takes no branch and does nothing.
 */
package com.my.adpoymer.adapter;

import android.app.Activity;

import com.my.adpoymer.manager.BaseAdManager;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponse;

public class AdTypeDispatchRunnable implements Runnable {
    public final FalconResponseListener owner;

    public AdTypeDispatchRunnable(FalconResponseListener falconResponse) {
        this.owner = falconResponse;
    }

    @Override
    public void run() {
        Activity activity;
        ConfigResponse.AdConfigItem findNextAd = this.owner.owner.findNextAd();
        BaseAdLoader baseAdLoader2 = this.owner.owner;
        // The loader's context must be an Activity, otherwise this cast throws ClassCastException
        // before any branch runs.
        activity = (Activity) baseAdLoader2.context;
        if (baseAdLoader2.adType.equals(ClientParam.AdType.open)) {
            if (findNextAd != null) {
                MyAdapter adapter = this.owner.owner;
                adapter.dispatchPlatform(adapter.context, findNextAd, this.owner.owner.insertManager, this.owner.owner.videoManager, this.owner.owner.bannerManager, MyAdapter.getPosition(adapter));
                return;
            }
            activity.runOnUiThread(new NoFillRunnable(this));
        } else if (this.owner.owner.adType.equals(ClientParam.AdType.insert)) {
            if (findNextAd != null) {
                MyAdapter adapter = this.owner.owner;
                adapter.dispatchPlatform(adapter.context, findNextAd, this.owner.owner.insertManager, this.owner.owner.videoManager, this.owner.owner.bannerManager, MyAdapter.getPosition(adapter));
                return;
            }
            // The static flag is set before the failure callback is posted, so it is already true
            // by the time the listener runs on the UI thread.
            BaseAdManager.isNotRequestInsert = true;
            activity.runOnUiThread(new NoFillInsertRunnable(this));
        } else if (this.owner.owner.adType.equals(ClientParam.AdType.banner)) {
            if (findNextAd != null) {
                MyAdapter adapter = this.owner.owner;
                adapter.dispatchPlatform(adapter.context, findNextAd, this.owner.owner.insertManager, this.owner.owner.videoManager, this.owner.owner.bannerManager, MyAdapter.getPosition(adapter));
                return;
            }
            BaseAdManager.isNotRequestBanner = true;
            activity.runOnUiThread(new NoFillBannerRunnable(this));
        } else if (this.owner.owner.adType.equals(ClientParam.AdType.natives)) {
            if (findNextAd != null) {
                MyAdapter adapter = this.owner.owner;
                adapter.dispatchPlatform(adapter.context, findNextAd, this.owner.owner.insertManager, this.owner.owner.videoManager, this.owner.owner.bannerManager, MyAdapter.getPosition(adapter));
                return;
            }
            activity.runOnUiThread(new NoFillNativeRunnable(this));
        }
    }
}
