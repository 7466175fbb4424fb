/*
 * Posted to the UI thread when banner fallback runs out of sources; reports a no-ad failure to the
 * banner listener.
 */
package com.my.adpoymer.adapter;

public class BannerNoAdRunnable implements Runnable {
    public final AdFallbackRunnable owner;

    public BannerNoAdRunnable(AdFallbackRunnable adFallbackRunnable) {
        owner = adFallbackRunnable;
    }

    @Override
    public void run() {
        owner.owner.owner.bannerListener.onAdFailed("无广告返回");
    }
}
