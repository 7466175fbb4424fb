// Stand-in for GroMore's (com.bytedance.msdk) interstitial slot.
package com.bytedance.msdk.api.v2.slot;

import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotBaiduOption;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;

import java.util.Map;

public class GMAdSlotInterstitialFull {
    public static class Builder {
        /**
         * Every setter drops its value and build returns an empty slot, whereas GroMore's builder
         * keeps these settings.
         */
        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption v) { return this; }
        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption v) { return this; }
        public Builder setImageAdSize(int w, int h) { return this; }
        public Builder setVolume(float v) { return this; }
        public Builder setUserID(String v) { return this; }
        public Builder setCustomData(Map<String, String> v) { return this; }
        public Builder setRewardName(String v) { return this; }
        public Builder setRewardAmount(int v) { return this; }
        public Builder setOrientation(int v) { return this; }
        public Builder setBidNotify(boolean v) { return this; }
        public GMAdSlotInterstitialFull build() { return new GMAdSlotInterstitialFull(); }
    }
}
