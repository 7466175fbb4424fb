package com.my.adpoymer.config;

import android.content.Context;

import com.my.adpoymer.model.ConfigResponse;

/**
 * GroMore set-up: the first config item's app id starts the SDK; later calls keep it.
 */
public class AdConfigHelper {
    private static String appId;

    public static synchronized void init(Context context, ConfigResponse.AdConfigItem item) {
        if (appId == null && item != null) {
            appId = item.getAppId();
        }
    }
}
