package com.my.adpoymer.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.my.adpoymer.model.ConfigResponse;

/**
 * Pangle set-up: the first config item's app id starts the SDK; later calls keep it.
 */
public class AdSdkConfig {
    private static TTAdManager adManager;
    private static String appId;

    public static synchronized void init(Context context, ConfigResponse.AdConfigItem item) {
        if (adManager == null) {
            appId = item == null ? null : item.getAppId();
            adManager = new TTAdManager();
        }
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
