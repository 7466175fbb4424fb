package com.my.adpoymer.config;

import android.content.Context;

/**
 * Manager settings. configMode says when the config is fetched; BaseAdManager falls back to
 * "config_everytime" when it is null.
 */
public class AdConfig {
    public Context context;
    public String configMode;

    public AdConfig(Context context) {
        this.context = context;
    }

    public AdConfig setConfigMode(String configMode) {
        this.configMode = configMode;
        return this;
    }
}
