/*
 * Turns native ad SDK callbacks for a RollAdView into AdViewHelper reports. Exposure sends event
 * 20 and bumps a stored per-space count. A click sends event 3 and closes the ad, and an error
 * sends event 1 with the error text as its tag; status changes are ignored.
 */
package com.my.adpoymer.view;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

import app.text.TextHelper;
import com.my.adpoymer.util.SpUtil;

/**
 * 广点通原生广告事件监听
 */
public class GdtRollAdListener implements NativeADEventListener {
    public final RollAdView owner;

    public GdtRollAdListener(RollAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onADExposed() {
        AdViewHelper.reportAdEventWithTag(RollAdView.getContext(owner), RollAdView.getAdData(owner), 20, "0", null);
        // Reads and then writes back the count under "rollc" plus the space id, a key shared with
        // KsRollAdListener, raising it by one per exposure.
        SpUtil.putInt2(RollAdView.getContext(owner), TextHelper.newBuilderWith("rollc").append(RollAdView.getAdData(owner).getSpaceId()).toString(),
                SpUtil.getInt2(RollAdView.getContext(owner), TextHelper.newBuilderWith("rollc").append(RollAdView.getAdData(owner).getSpaceId()).toString()) + 1);
    }

    @Override
    public void onADClicked() {
        AdViewHelper.reportAdEventWithTag(RollAdView.getContext(owner), RollAdView.getAdData(owner), 3, "0", null);
        if (RollAdView.getPopup(owner) != null) {
            RollAdView.getPopup(owner).dismiss();
        }
        RollAdView.getListener(owner).onAdClose("");
    }

    @Override
    public void onADError(AdError adError) {
        AdViewHelper.reportAdEventWithTag(RollAdView.getContext(owner), RollAdView.getAdData(owner), 1,
                TextHelper.getError(adError, TextHelper.newBuilderWith("")), null);
    }

    @Override
    public void onADStatusChanged() {
    }
}
