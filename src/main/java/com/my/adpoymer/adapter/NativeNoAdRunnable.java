/*
 * Posted to the UI thread when native fallback runs out of sources; reports a no-ad failure to the
 * native listener.
 */
package com.my.adpoymer.adapter;

public class NativeNoAdRunnable implements Runnable {
    public final AdFallbackRunnable owner;

    public NativeNoAdRunnable(AdFallbackRunnable adFallbackRunnable) {
        owner = adFallbackRunnable;
    }

    @Override
    public void run() {
        owner.owner.owner.nativeListener.onAdFailed("无广告返回");
    }
}
