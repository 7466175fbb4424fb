// Stand-in for Pangle's (com.bytedance.sdk.openadsdk) feed ad (no instances are made here: no ads are served).
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd extends TTNativeAd {
}
