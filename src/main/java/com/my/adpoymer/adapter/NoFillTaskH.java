/*
 * When run, reports a no-ad failure to the owning loader's splash listener.
 */
package com.my.adpoymer.adapter;

public class NoFillTaskH implements Runnable {
    public final AdTypeDispatchTask holder;

    public NoFillTaskH(AdTypeDispatchTask task) {
        this.holder = task;
    }

    public void run() {
        holder.owner.adLoader.spreadListener.onAdFailed("无广告返回");
    }
}
