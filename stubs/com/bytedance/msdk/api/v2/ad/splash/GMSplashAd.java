// Stand-in for GroMore's (com.bytedance.msdk) splash ad: a numeric ad unit id is served a
// placeholder ad, any other id answers "no ad". Shown, it stays 5 s and is then dismissed; its
// "Close" skips it, a click on its text reports onAdClicked.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMPlaceholder;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd {
    private final Activity activity;
    private final String adUnitId;
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotSplash slot, Object networkRequestInfo, GMSplashAdLoadCallback callback) {
        GMPlaceholder.HANDLER.post(() -> {
            if (GMPlaceholder.served(adUnitId)) callback.onSplashAdLoadSuccess();
            else callback.onSplashAdLoadFail(new AdError(GMPlaceholder.NO_AD, "no ad"));
        });
    }

    public void showAd(ViewGroup container) {
        View[] view = new View[1];
        Runnable dismiss = () -> {
            container.removeView(view[0]);
            listener.onAdDismiss();
        };
        view[0] = GMPlaceholder.view(activity, "GroMore splash ad " + adUnitId, () -> listener.onAdClicked(), () -> {
            GMPlaceholder.HANDLER.removeCallbacks(dismiss);
            container.removeView(view[0]);
            listener.onAdSkip();
        }, () -> listener.onAdShow());
        container.addView(view[0]);
        GMPlaceholder.HANDLER.postDelayed(dismiss, 5000);
    }

    public void destroy() {
    }
}
