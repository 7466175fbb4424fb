// Stand-in for GroMore's (com.bytedance.msdk) native loader: no ads are served, a load answers "no ad".
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

public class GMUnifiedNativeAd {
    public GMUnifiedNativeAd(Context context, String adUnitId) {
    }

    public void loadAd(GMAdSlotNative slot, GMNativeAdLoadCallback callback) {
        AdError.post(() -> callback.onAdLoadedFail(AdError.noAd()));
    }

    public void destroy() {
    }
}
