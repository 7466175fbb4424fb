/*
 * Handles a native ad request for a floating window. When at least one ad loads, it records
 * arrival, wraps the first ad in a SuspensionAdView, tells the float-window listener and then
 * shows the view. A failure records a statistic and dispatches the next configured ad with slot
 * type 1, and it reaches the listener only when no ad is left.
 */
package com.my.adpoymer.adapter;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.view.SuspensionAdView;

import java.util.List;

public class NativeAdLoadCallback implements KsLoadManager.NativeAdListener {
    public final KsAdapter owner;

    public NativeAdLoadCallback(KsAdapter ksAdapter) {
        this.owner = ksAdapter;
    }

    @Override
    public void onError(int code, String message) {
        // onNativeAdLoad uses code 0 for an empty result. In that case the message is appended to
        // the code, which gives "0no ad" in the statistic and "no ad" as the failure reason.
        if (code == 0) {
            owner.reportStatistics(ClientParam.StatisticsType.fl, KsAdapter.getAdModel(owner), "" + code + message, null);
        } else {
            owner.reportStatistics(ClientParam.StatisticsType.fl, KsAdapter.getAdModel(owner), "" + code, null);
        }
        ConfigResponse.AdConfigItem adConfig = owner.findNextAd();
        if (adConfig != null) {
            owner.dispatchPlatform(owner.context, adConfig, owner.insertManager, owner.videoManager, owner.bannerManager, 1);
        } else {
            if (code == 0) {
                owner.floatWinListener.onAdFailed("" + message);
            } else {
                owner.floatWinListener.onAdFailed("" + code);
            }
        }

    }

    @Override
    public void onNativeAdLoad(@Nullable List<KsNativeAd> ads) {
        // Only the first ad is shown. A null or empty list is handled as a load error.
        if (ads != null && ads.size() > 0) {
            owner.reportStatistics(ClientParam.StatisticsType.ar, KsAdapter.getAdModel(owner), "0", null);
            SuspensionAdView suspensionAdView = new SuspensionAdView(owner.context, KsAdapter.getAdModel(owner), "kuaishou", ads.get(0), owner.floatWinListener);
            // The listener hears of receipt before show is called on the view.
            owner.floatWinListener.onAdReceived();
            suspensionAdView.show();
        } else {
            onError(0, "no ad");
        }
    }


}
