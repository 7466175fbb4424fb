/*
 * When run, reports a no-ad failure to the owning loader's native listener.
 */
package com.my.adpoymer.adapter;

public class NoFillTaskK implements Runnable {
    public final AdTypeDispatchTask holder;

    public NoFillTaskK(AdTypeDispatchTask task) {
        this.holder = task;
    }

    public void run() {
        holder.owner.adLoader.nativeListener.onAdFailed("无广告返回");
    }
}
