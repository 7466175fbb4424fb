// Stand-in for the Kuaishou ad SDK's (com.kwad.sdk) full-screen video play config.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    public final boolean videoSoundEnable;

    private KsVideoPlayConfig(Builder b) {
        videoSoundEnable = b.videoSoundEnable;
    }

    public static class Builder {
        private boolean videoSoundEnable;

        public Builder videoSoundEnable(boolean v) { videoSoundEnable = v; return this; }
        public KsVideoPlayConfig build() { return new KsVideoPlayConfig(this); }
    }
}
