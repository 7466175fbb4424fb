// Stand-in for GroMore's (com.bytedance.msdk) interstitial: a numeric ad unit id is served a
// placeholder ad, any other id answers "no ad". Shown, it lies over the activity's content: a click
// on its text reports the click, its "Close" closes it.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMPlaceholder;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

public class GMInterstitialFullAd {
    private final String adUnitId;
    private GMInterstitialFullAdListener listener;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotInterstitialFull slot, GMInterstitialFullAdLoadCallback callback) {
        GMPlaceholder.HANDLER.post(() -> {
            if (GMPlaceholder.served(adUnitId)) {
                callback.onInterstitialFullAdLoad();
                callback.onInterstitialFullCached();
            } else {
                callback.onInterstitialFullLoadFail(new AdError(GMPlaceholder.NO_AD, "no ad"));
            }
        });
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        GMPlaceholder.showOver(activity, "GroMore interstitial ad " + adUnitId, () -> listener.onInterstitialFullClick(),
                () -> listener.onInterstitialFullClosed(), () -> listener.onInterstitialFullShow());
    }

    public void destroy() {
    }
}
