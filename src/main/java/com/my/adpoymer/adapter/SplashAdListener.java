/*
 * Relays bytedance msdk splash events to the CsjAdapter's spreadListener, reporting ck for clicks
 * and im for the first show. Dismiss and skip both become onAdClose with an empty string, and a
 * show failure is ignored.
 */
package com.my.adpoymer.adapter;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.my.adpoymer.model.ClientParam;

public class SplashAdListener implements GMSplashAdListener {
    public final CsjAdapter owner;

    public SplashAdListener(CsjAdapter csjAdapter) {
        this.owner = csjAdapter;
    }

    @Override
    public void onAdClicked() {
        CsjAdapter csjAdapter2 = this.owner;
        csjAdapter2.reportStatistics(ClientParam.StatisticsType.ck, CsjAdapter.getAdConfig(csjAdapter2), "0", null);
        this.owner.spreadListener.onAdClick();
    }

    @Override
    public void onAdDismiss() {
        this.owner.spreadListener.onAdClose("");
    }

    @Override
    public void onAdShowFail(@NonNull AdError adError) {
    }

    @Override
    public void onAdShow() {
        // The first onAdShow sets the adapter's loading flag. Any later onAdShow on the same
        // adapter returns before reporting im or calling onAdDisplay again.
        if (CsjAdapter.isLoading(this.owner)) {
            return;
        }
        CsjAdapter.setLoading(this.owner, true);
        CsjAdapter csjAdapter2 = this.owner;
        csjAdapter2.reportStatistics(ClientParam.StatisticsType.im, CsjAdapter.getAdConfig(csjAdapter2), "0", null);
        this.owner.spreadListener.onAdDisplay("");
    }

    @Override
    public void onAdSkip() {
        this.owner.spreadListener.onAdClose("");
    }
}
