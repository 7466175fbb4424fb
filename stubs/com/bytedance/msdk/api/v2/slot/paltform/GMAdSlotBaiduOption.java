// Stand-in for GroMore's (com.bytedance.msdk) Baidu options.
package com.bytedance.msdk.api.v2.slot.paltform;

public class GMAdSlotBaiduOption {
    public static class Builder {
        public GMAdSlotBaiduOption build() { return new GMAdSlotBaiduOption(); }
    }
}
