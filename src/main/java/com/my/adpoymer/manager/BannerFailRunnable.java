/*
 * Runnable that fails the banner listener registered under key with the config response's message.
 * The "" + turns a null message into the text "null".
 */
package com.my.adpoymer.manager;

import com.my.adpoymer.model.ConfigResponse;

public class BannerFailRunnable implements Runnable {
    public final BannerManager manager;
    public final String key;
    public final ConfigResponse model;

    public BannerFailRunnable(BannerManager manager, String key, ConfigResponse model) {
        this.manager = manager;
        this.key = key;
        this.model = model;
    }

    @Override
    public void run() {
        this.manager.bannerListenerList.get(this.key).onAdFailed(""+model.getMessage());
    }
}
