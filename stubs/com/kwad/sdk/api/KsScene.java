// Stand-in for the Kuaishou ad SDK's (com.kwad.sdk) ad request scene.
package com.kwad.sdk.api;

public class KsScene {
    final long posId;
    int adNum;
    private int screenOrientation;

    private KsScene(Builder b) {
        posId = b.posId;
        adNum = b.adNum;
        screenOrientation = b.screenOrientation;
    }

    public void setAdNum(int adNum) {
        this.adNum = adNum;
    }

    public static class Builder {
        private final long posId;
        private int adNum = 1;
        private int screenOrientation;

        public Builder(long posId) { this.posId = posId; }
        public Builder adNum(int v) { adNum = v; return this; }
        public Builder screenOrientation(int v) { screenOrientation = v; return this; }
        public KsScene build() { return new KsScene(this); }
    }
}
