// Stand-in for GroMore's (com.bytedance.msdk) GDT options.
package com.bytedance.msdk.api.v2.slot.paltform;

import android.widget.FrameLayout;

public class GMAdSlotGDTOption {
    public final FrameLayout.LayoutParams nativeAdLogoParams;

    private GMAdSlotGDTOption(Builder b) {
        nativeAdLogoParams = b.nativeAdLogoParams;
    }

    public static class Builder {
        private FrameLayout.LayoutParams nativeAdLogoParams;

        public Builder setNativeAdLogoParams(FrameLayout.LayoutParams v) { nativeAdLogoParams = v; return this; }
        public GMAdSlotGDTOption build() { return new GMAdSlotGDTOption(this); }
    }
}
