// Stand-in for GroMore's (com.bytedance.msdk) splash slot.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotSplash {
    public static class Builder {
        private int width;
        private int height;
        private int timeOut;

        public Builder setImageAdSize(int w, int h) { width = w; height = h; return this; }
        public Builder setTimeOut(int v) { timeOut = v; return this; }
        public Builder setSplashButtonType(int v) { return this; }
        public Builder setDownloadType(int v) { return this; }
        public Builder setBidNotify(boolean v) { return this; }
        public Builder setSplashShakeButton(boolean v) { return this; }
        /**
         * Drops the stored size and timeout, so the slot is empty, unlike GroMore's.
         */
        public GMAdSlotSplash build() { return new GMAdSlotSplash(); }
    }
}
