/*
 * Runnable that fails the given float-window listener with an Application-to-Activity cast
 * message; it holds the listener itself instead of looking it up by key.
 */
package com.my.adpoymer.manager;

import com.my.adpoymer.interfaces.FloatWinListener;

public class FloatCastFailRunnable implements Runnable {
    public final FloatManager manager;
    public final FloatWinListener listener;

    public FloatCastFailRunnable(FloatManager manager, FloatWinListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.onAdFailed("android.app.Application cannot be cast to android.app.Activity");
    }
}
