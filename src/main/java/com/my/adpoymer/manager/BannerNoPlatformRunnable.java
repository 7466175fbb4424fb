/*
 * Runnable that tells the banner listener stored under key that no matching platform exists; key
 * must be registered beforehand.
 */
package com.my.adpoymer.manager;

public class BannerNoPlatformRunnable implements Runnable {
    public final BannerManager manager;
    public final String key;

    public BannerNoPlatformRunnable(BannerManager manager, String key) {
        this.manager = manager;
        this.key = key;
    }

    @Override
    public void run() {
        this.manager.bannerListenerList.get(this.key).onAdFailed("无相应平台");
    }
}
