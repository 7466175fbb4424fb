/*
 * Runnable that fails the given insert listener with an Application-to-Activity cast message; it
 * holds the listener itself instead of looking it up by key.
 */
package com.my.adpoymer.manager;

import com.my.adpoymer.interfaces.InsertListener;

public class InsertCastFailRunnable implements Runnable {
    public final InsertManager manager;
    public final InsertListener listener;

    public InsertCastFailRunnable(InsertManager manager, InsertListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.onAdFailed("android.app.Application cannot be cast to android.app.Activity");
    }
}
