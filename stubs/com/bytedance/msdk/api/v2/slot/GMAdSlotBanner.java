// Stand-in for GroMore's (com.bytedance.msdk) banner slot.
package com.bytedance.msdk.api.v2.slot;

import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdmobNativeAdOptions;

public class GMAdSlotBanner {
    public static class Builder {
        /**
         * Each setter ignores its value and build gives an empty slot, unlike GroMore's builder.
         */
        public Builder setBannerSize(int v) { return this; }
        public Builder setImageAdSize(int w, int h) { return this; }
        public Builder setAllowShowCloseBtn(boolean v) { return this; }
        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption v) { return this; }
        public Builder setAdmobNativeAdOptions(GMAdmobNativeAdOptions v) { return this; }
        public Builder setMuted(boolean v) { return this; }
        public GMAdSlotBanner build() { return new GMAdSlotBanner(); }
    }
}
