/*
 * Posted to the UI thread when open-ad fallback runs out of sources; reports a no-ad failure to
 * the spread listener.
 */
package com.my.adpoymer.adapter;

public class OpenNoAdRunnable implements Runnable {
    public final AdFallbackRunnable owner;

    public OpenNoAdRunnable(AdFallbackRunnable adFallbackRunnable) {
        owner = adFallbackRunnable;
    }

    @Override
    public void run() {
        owner.owner.owner.spreadListener.onAdFailed("无广告返回");
    }
}
