/*
 * Reports a banner no-fill by walking two owner links to the loader and calling
 * bannerListener.onAdFailed with an empty message.
 */
package com.my.adpoymer.adapter;

public class NoFillBannerRunnable implements Runnable {
    public final AdTypeDispatchRunnable owner;

    public NoFillBannerRunnable(AdTypeDispatchRunnable adTypeDispatchRunnable) {
        this.owner = adTypeDispatchRunnable;
    }

    @Override
    public void run() {
        this.owner.owner.owner.bannerListener.onAdFailed("");
    }
}
