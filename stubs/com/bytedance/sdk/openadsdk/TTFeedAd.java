// Stand-in for Pangle's (com.bytedance.sdk.openadsdk) feed ad.
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd extends TTNativeAd {
}
