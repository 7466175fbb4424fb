/*
 * Runnable that tells the float-window listener stored under key that no matching platform exists;
 * key must be registered beforehand.
 */
package com.my.adpoymer.manager;

public class FloatNoPlatformRunnable implements Runnable {
    public final FloatManager manager;
    public final String key;

    public FloatNoPlatformRunnable(FloatManager manager, String key) {
        this.manager = manager;
        this.key = key;
    }

    @Override
    public void run() {
        this.manager.floatWinListenerList.get(this.key).onAdFailed("无相应平台");
    }
}
