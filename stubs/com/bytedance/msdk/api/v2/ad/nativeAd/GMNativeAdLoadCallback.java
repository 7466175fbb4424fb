// Stand-in for GroMore's (com.bytedance.msdk) native load callback.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import com.bytedance.msdk.api.AdError;

import java.util.List;

public interface GMNativeAdLoadCallback {
    void onAdLoaded(List<GMNativeAd> list);
    void onAdLoadedFail(AdError adError);
}
