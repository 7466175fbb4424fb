/*
 * Posted to the UI thread when insert fallback runs out of sources; reports a no-ad failure to the
 * insert listener.
 */
package com.my.adpoymer.adapter;

public class InsertNoAdRunnable implements Runnable {
    public final AdFallbackRunnable owner;

    public InsertNoAdRunnable(AdFallbackRunnable adFallbackRunnable) {
        owner = adFallbackRunnable;
    }

    @Override
    public void run() {
        owner.owner.owner.insertListener.onAdFailed("无广告返回");
    }
}
