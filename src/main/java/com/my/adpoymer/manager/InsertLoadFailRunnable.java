/*
 * Runnable that tells the insert listener stored under key that loading failed; key must already
 * be in insertListenerList.
 */
package com.my.adpoymer.manager;

public class InsertLoadFailRunnable implements Runnable {
    public final InsertManager manager;
    public final String key;

    public InsertLoadFailRunnable(InsertManager manager, String key) {
        this.manager = manager;
        this.key = key;
    }

    @Override
    public void run() {
        this.manager.insertListenerList.get(this.key).onAdFailed("加载失败");
    }
}
