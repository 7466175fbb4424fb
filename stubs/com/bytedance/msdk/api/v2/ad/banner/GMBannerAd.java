// Stand-in for GroMore's (com.bytedance.msdk) banner: a numeric ad unit id is served a placeholder
// ad view, any other id answers "no ad". On screen it reports onAdShow; a click on its text reports
// onAdClicked, its "Close" onAdClosed.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMPlaceholder;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

public class GMBannerAd {
    private final Activity activity;
    private final String adUnitId;
    private GMBannerAdListener listener;
    private View view;

    public GMBannerAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotBanner slot, GMBannerAdLoadCallback callback) {
        GMPlaceholder.HANDLER.post(() -> {
            if (!GMPlaceholder.served(adUnitId)) {
                callback.onAdFailedToLoad(new AdError(GMPlaceholder.NO_AD, "no ad"));
                return;
            }
            view = GMPlaceholder.view(activity, "GroMore banner ad " + adUnitId, () -> listener.onAdClicked(),
                    () -> listener.onAdClosed(), () -> listener.onAdShow());
            callback.onAdLoaded();
        });
    }

    public View getBannerView() {
        return view;
    }

    public void destroy() {
        view = null;
    }
}
