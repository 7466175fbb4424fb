/*
 * When run, reports a no-ad failure to the owning loader's insert listener.
 */
package com.my.adpoymer.adapter;

public class NoFillTaskI implements Runnable {
    public final AdTypeDispatchTask holder;

    public NoFillTaskI(AdTypeDispatchTask task) {
        this.holder = task;
    }

    public void run() {
        holder.owner.adLoader.insertListener.onAdFailed("无广告返回");
    }
}
