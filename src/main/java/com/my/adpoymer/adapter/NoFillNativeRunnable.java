/*
 * Reports a native no-fill by walking two owner links to the loader and calling
 * nativeListener.onAdFailed with an empty message.
 */
package com.my.adpoymer.adapter;

public class NoFillNativeRunnable implements Runnable {
    public final AdTypeDispatchRunnable owner;

    public NoFillNativeRunnable(AdTypeDispatchRunnable adTypeDispatchRunnable) {
        this.owner = adTypeDispatchRunnable;
    }

    @Override
    public void run() {
        this.owner.owner.owner.nativeListener.onAdFailed("");
    }
}
