/*
 * A Runnable that tells the app's listener an ad request failed, picking the listener by the
 * loader's adType; FalconErrorHandler posts it to the UI thread.
 */
package com.my.adpoymer.adapter;

import com.my.adpoymer.manager.BaseAdManager;
import com.my.adpoymer.model.ClientParam;

public class AdFailureTask implements Runnable {
    public final FalconErrorHandler owner;

    public AdFailureTask(FalconErrorHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.loader.adType.equals(ClientParam.AdType.open)) {
            owner.loader.spreadListener.onAdFailed("spread acquire ad failure");
        } else if (owner.loader.adType.equals(ClientParam.AdType.insert)) {
            // Insert and banner failures also set a static BaseAdManager flag before the callback.
            // Open and natives do not, and other types such as videos get no callback at all.
            BaseAdManager.isNotRequestInsert = true;
            owner.loader.insertListener.onAdFailed("insert acquire ad failure");
        } else if (owner.loader.adType.equals(ClientParam.AdType.banner)) {
            BaseAdManager.isNotRequestBanner = true;
            owner.loader.bannerListener.onAdFailed("banner acquire ad failure");
        } else if (owner.loader.adType.equals(ClientParam.AdType.natives)) {
            owner.loader.nativeListener.onAdFailed("native acquire ad failure");
        }
    }
}
