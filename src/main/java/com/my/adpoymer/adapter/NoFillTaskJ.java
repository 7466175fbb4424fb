/*
 * When run, reports a no-ad failure to the owning loader's banner listener.
 */
package com.my.adpoymer.adapter;

public class NoFillTaskJ implements Runnable {
    public final AdTypeDispatchTask holder;

    public NoFillTaskJ(AdTypeDispatchTask task) {
        this.holder = task;
    }

    public void run() {
        holder.owner.adLoader.bannerListener.onAdFailed("无广告返回");
    }
}
