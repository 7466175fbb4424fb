/*
 * Reports a splash no-fill by walking two owner links to the loader and calling
 * spreadListener.onAdFailed with an empty message.
 */
package com.my.adpoymer.adapter;

public class NoFillRunnable implements Runnable {
    public final AdTypeDispatchRunnable owner;

    public NoFillRunnable(AdTypeDispatchRunnable adTypeDispatchRunnable) {
        this.owner = adTypeDispatchRunnable;
    }

    @Override
    public void run() {
        this.owner.owner.owner.spreadListener.onAdFailed("");
    }
}
