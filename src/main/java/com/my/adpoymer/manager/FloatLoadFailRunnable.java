/*
 * Runnable that tells the float-window listener stored under key that loading failed; key must
 * already be registered.
 */
package com.my.adpoymer.manager;

public class FloatLoadFailRunnable implements Runnable {
    public final FloatManager manager;
    public final String key;

    public FloatLoadFailRunnable(FloatManager manager, String key) {
        this.manager = manager;
        this.key = key;
    }

    @Override
    public void run() {
        this.manager.floatWinListenerList.get(this.key).onAdFailed("加载失败");
    }
}
