// Stand-in for the Kuaishou ad SDK's (com.kwad.sdk) feed video play config.
package com.kwad.sdk.api;

public class KsAdVideoPlayConfig {
    public final boolean videoSoundEnable;
    public final boolean dataFlowAutoStart;

    private KsAdVideoPlayConfig(Builder b) {
        videoSoundEnable = b.videoSoundEnable;
        dataFlowAutoStart = b.dataFlowAutoStart;
    }

    public static class Builder {
        private boolean videoSoundEnable;
        private boolean dataFlowAutoStart;

        public Builder videoSoundEnable(boolean v) { videoSoundEnable = v; return this; }
        public Builder dataFlowAutoStart(boolean v) { dataFlowAutoStart = v; return this; }
        public KsAdVideoPlayConfig build() { return new KsAdVideoPlayConfig(this); }
    }
}
