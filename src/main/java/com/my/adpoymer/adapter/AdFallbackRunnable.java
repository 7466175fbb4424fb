/*
 * Runs after an ad request yields nothing usable, and either moves on to the next configured ad
 * source or reports failure. run asks the adapter held by the owning listener for the next config
 * item. When one exists, it re-dispatches through dispatchPlatform with the same managers and the
 * adapter's current position. When none remain, it posts a no-ad runnable for the ad type to the
 * activity's UI thread. Insert and banner exhaustion also set the matching BaseAdManager flag
 * before posting.
 */
package com.my.adpoymer.adapter;

import android.app.Activity;

import com.my.adpoymer.manager.BaseAdManager;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponse.AdConfigItem;

public class AdFallbackRunnable implements Runnable {
    /**
     * Response listener whose owner field is the adapter; every branch reads that adapter's
     * context, ad type, managers and listeners.
     */
    public final FalconResponseListener owner;

    public AdFallbackRunnable(FalconResponseListener adRequestHolder) {
        owner = adRequestHolder;
    }

    @Override
    public void run() {
        AdConfigItem nextItem = owner.owner.findNextAd();
        // The cast assumes the context is an Activity. Only the exhausted branches use it, to
        // reach the UI thread for their failure callbacks.
        Activity activity = (Activity) owner.owner.context;
        if (owner.owner.adType.equals(ClientParam.AdType.open)) {
            if (nextItem != null) {
                owner.owner.dispatchPlatform(owner.owner.context, nextItem, owner.owner.insertManager, owner.owner.videoManager, owner.owner.bannerManager, MyAdapter.getPosition(owner.owner));
            } else {
                activity.runOnUiThread(new OpenNoAdRunnable(AdFallbackRunnable.this));
            }
        } else if (owner.owner.adType.equals(ClientParam.AdType.insert)) {
            if (nextItem != null) {
                owner.owner.dispatchPlatform(owner.owner.context, nextItem, owner.owner.insertManager, owner.owner.videoManager, owner.owner.bannerManager, MyAdapter.getPosition(owner.owner));
            } else {
                BaseAdManager.isNotRequestInsert = true;
                activity.runOnUiThread(new InsertNoAdRunnable(AdFallbackRunnable.this));
            }
        } else if (owner.owner.adType.equals(ClientParam.AdType.banner)) {
            if (nextItem != null) {
                owner.owner.dispatchPlatform(owner.owner.context, nextItem, owner.owner.insertManager, owner.owner.videoManager, owner.owner.bannerManager, MyAdapter.getPosition(owner.owner));
            } else {
                BaseAdManager.isNotRequestBanner = true;
                activity.runOnUiThread(new BannerNoAdRunnable(AdFallbackRunnable.this));
            }
        } else if (owner.owner.adType.equals(ClientParam.AdType.natives)) {
            if (nextItem != null) {
                owner.owner.dispatchPlatform(owner.owner.context, nextItem, owner.owner.insertManager, owner.owner.videoManager, owner.owner.bannerManager, MyAdapter.getPosition(owner.owner));
            } else {
                activity.runOnUiThread(new NativeNoAdRunnable(AdFallbackRunnable.this));
            }
        }
    }
}
