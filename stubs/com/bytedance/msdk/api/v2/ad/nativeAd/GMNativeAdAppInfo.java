// Stand-in for GroMore's (com.bytedance.msdk) download app info.
package com.bytedance.msdk.api.v2.ad.nativeAd;

public interface GMNativeAdAppInfo {
    String getAppName();
}
