// Stand-in for the Kuaishou ad SDK's (com.kwad.sdk) entry: init keeps the config; its load manager serves placeholder ads.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    private static SdkConfig config;
    private static final KsLoadManager loadManager = new KsLoadManager();

    public static boolean init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
