/*
 * Runnable that tells the insert listener stored under key that no matching platform exists; key
 * must be registered beforehand.
 */
package com.my.adpoymer.manager;

public class InsertNoPlatformRunnable implements Runnable {
    public final InsertManager manager;
    public final String key;

    public InsertNoPlatformRunnable(InsertManager manager, String key) {
        this.manager = manager;
        this.key = key;
    }

    @Override
    public void run() {
        this.manager.insertListenerList.get(this.key).onAdFailed("无相应平台");
    }
}
