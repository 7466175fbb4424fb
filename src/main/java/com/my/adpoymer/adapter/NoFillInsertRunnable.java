/*
 * Reports an insert no-fill by walking two owner links to the loader and calling
 * insertListener.onAdFailed with an empty message.
 */
package com.my.adpoymer.adapter;

public class NoFillInsertRunnable implements Runnable {
    public final AdTypeDispatchRunnable owner;

    public NoFillInsertRunnable(AdTypeDispatchRunnable adTypeDispatchRunnable) {
        this.owner = adTypeDispatchRunnable;
    }

    @Override
    public void run() {
        this.owner.owner.owner.insertListener.onAdFailed("");
    }
}
