/*
 * Runnable that fails the insert listener registered under key with the config response's message;
 * "" + turns a null message into "null".
 */
package com.my.adpoymer.manager;

import com.my.adpoymer.model.ConfigResponse;

public class InsertFailRunnable implements Runnable {
    public final InsertManager manager;
    public final String key;
    public final ConfigResponse model;

    public InsertFailRunnable(InsertManager manager, String key, ConfigResponse model) {
        this.manager = manager;
        this.key = key;
        this.model = model;
    }

    @Override
    public void run() {
        this.manager.insertListenerList.get(this.key).onAdFailed(""+model.getMessage());
    }
}
