/*
 * Runnable that tells the banner listener stored under key that loading failed; key must already
 * be in bannerListenerList.
 */
package com.my.adpoymer.manager;

public class BannerLoadFailRunnable implements Runnable {
    public final BannerManager manager;
    public final String key;

    public BannerLoadFailRunnable(BannerManager manager, String key) {
        this.manager = manager;
        this.key = key;
    }

    @Override
    public void run() {
        this.manager.bannerListenerList.get(this.key).onAdFailed("加载失败");
    }
}
