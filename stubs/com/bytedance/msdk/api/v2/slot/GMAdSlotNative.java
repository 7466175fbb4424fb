// Stand-in for GroMore's (com.bytedance.msdk) native slot.
package com.bytedance.msdk.api.v2.slot;

import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;

public class GMAdSlotNative {
    public int adCount = 1;
    public int width;
    public int height;

    public static class Builder {
        private final GMAdSlotNative slot = new GMAdSlotNative();

        /**
         * Ignored, unlike GroMore; only image size and count reach the slot.
         */
        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption v) { return this; }
        public Builder setAdStyleType(int v) { return this; }
        public Builder setImageAdSize(int w, int h) { slot.width = w; slot.height = h; return this; }
        public Builder setAdCount(int v) { slot.adCount = v; return this; }
        public GMAdSlotNative build() { return slot; }
    }
}
