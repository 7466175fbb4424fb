/*
 * Runnable that fails the float-window listener registered under key with the config response's
 * message; "" + turns a null message into "null".
 */
package com.my.adpoymer.manager;

import com.my.adpoymer.model.ConfigResponse;

public class FloatFailRunnable implements Runnable {
    public final FloatManager manager;
    public final String key;
    public final ConfigResponse model;

    public FloatFailRunnable(FloatManager manager, String key, ConfigResponse model) {
        this.manager = manager;
        this.key = key;
        this.model = model;
    }

    @Override
    public void run() {
        this.manager.floatWinListenerList.get(this.key).onAdFailed(""+model.getMessage());
    }
}
