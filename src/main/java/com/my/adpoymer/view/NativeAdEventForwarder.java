/*
 * Forwards native ad events for a RollAdView. An exposure reports code 20, bumps the stored
 * counter keyed by "rollc" plus the space id, and marks the host as exposed. A click reports code
 * 3, dismisses the popup and closes through the listener. An error reports code 1 with a message
 * from TextHelper.getError.
 */
package com.my.adpoymer.view;

import com.my.adpoymer.util.SpUtil;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

import app.text.TextHelper;

public class NativeAdEventForwarder implements NativeADEventListener {

    public final RollAdView host;

    public NativeAdEventForwarder(RollAdView host) {
        this.host = host;
    }

    @Override
    public void onADExposed() {
        AdViewHelper.reportAdEventWithTag(RollAdView.getContext(host), RollAdView.getAdData(host), 20, "0", null);
        // Count this exposure for the ad space
        SpUtil.putInt2(RollAdView.getContext(host), TextHelper.newBuilderWith("rollc").append(RollAdView.getAdData(host).getSpaceId()).toString(), SpUtil.getInt2(RollAdView.getContext(host), TextHelper.newBuilderWith("rollc").append(RollAdView.getAdData(host).getSpaceId()).toString()) + 1);
        // The exposed flag is set last, so it stays unset if the report or the counter update
        // throws.
        RollAdView.setExposed(host, true);
    }

    @Override
    public void onADStatusChanged() {
    }

    @Override
    public void onADClicked() {
        AdViewHelper.reportAdEventWithTag(RollAdView.getContext(host), RollAdView.getAdData(host), 3, "0", null);
        if (RollAdView.getPopup(host) != null) {
            RollAdView.getPopup(host).dismiss();
        }
        // The close is reported even when no popup existed.
        RollAdView.getListener(host).onAdClose("");
    }

    @Override
    public void onADError(AdError error) {
        // Starts with a builder holding an empty string, which is handed to getError together with
        // the SDK error.
        StringBuilder params = TextHelper.newBuilderWith("");
        AdViewHelper.reportAdEventWithTag(RollAdView.getContext(host), RollAdView.getAdData(host), 1, TextHelper.getError(error, params), null);
    }
}
