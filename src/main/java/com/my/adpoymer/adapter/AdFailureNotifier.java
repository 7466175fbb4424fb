/*
 * Runs on the UI thread and tells the MyAdapter's listener for its ad type that acquisition
 * failed. For insert and banner it also sets that type's shared static flag on BaseAdManager.
 */
package com.my.adpoymer.adapter;

import com.my.adpoymer.manager.BaseAdManager;
import com.my.adpoymer.model.ClientParam;

/**
 * 广告失败通知器
 * 通知广告请求失败
 */
public class AdFailureNotifier implements Runnable {

    public final AcquireFailureHandler owner;

    public AdFailureNotifier(AcquireFailureHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Notify the listener that matches the ad type
        if (owner.owner.adType.equals(ClientParam.AdType.open)) {
            owner.owner.spreadListener.onAdFailed("spread acquire ad failure");

        } else if (owner.owner.adType.equals(ClientParam.AdType.insert)) {
            // The flag is static, so setting it affects every adapter, not just this one. Open and
            // native failures leave both flags as they are.
            BaseAdManager.isNotRequestInsert = true;
            owner.owner.insertListener.onAdFailed("insert acquire ad failure");

        } else if (owner.owner.adType.equals(ClientParam.AdType.banner)) {
            BaseAdManager.isNotRequestBanner = true;
            owner.owner.bannerListener.onAdFailed("banner acquire ad failure");

        }else if (owner.owner.adType.equals(ClientParam.AdType.natives)) {
            // Any ad type other than these four reaches no listener, so the failure goes
            // unreported to the app.
            owner.owner.nativeListener.onAdFailed("native acquire ad failure");
        }
    }
}
