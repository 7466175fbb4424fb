// Stand-in for the Kuaishou ad SDK's (com.kwad.sdk) init config.
package com.kwad.sdk.api;

public class SdkConfig {
    public final String appId;
    public final String appName;
    public final boolean showNotification;
    public final boolean debug;

    private SdkConfig(Builder b) {
        appId = b.appId;
        appName = b.appName;
        showNotification = b.showNotification;
        debug = b.debug;
    }

    public static class Builder {
        private String appId;
        private String appName;
        private boolean showNotification;
        private boolean debug;

        public Builder appId(String v) { appId = v; return this; }
        public Builder appName(String v) { appName = v; return this; }
        public Builder showNotification(boolean v) { showNotification = v; return this; }
        public Builder debug(boolean v) { debug = v; return this; }
        public SdkConfig build() { return new SdkConfig(this); }
    }
}
