// Stand-in for GroMore's (com.bytedance.msdk) native slot.
package com.bytedance.msdk.api.v2.slot;

import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;

public class GMAdSlotNative {
    public static class Builder {
        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption v) { return this; }
        public Builder setAdStyleType(int v) { return this; }
        public Builder setImageAdSize(int w, int h) { return this; }
        public Builder setAdCount(int v) { return this; }
        public GMAdSlotNative build() { return new GMAdSlotNative(); }
    }
}
