/*
 * Reports an InsertAdView2's native SDK events through AdViewHelper.reportAdEventWithTag: code 3
 * on click, 1 on error, and 20 on exposure. A click first reports, then dismisses the popup if one
 * exists, then notifies onAdClick. Exceptions on the click path are printed and dropped.
 */
package com.my.adpoymer.view;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

import app.text.TextHelper;

public class NativeAdListener implements NativeADEventListener {
    public final InsertAdView2 item;

    public NativeAdListener(InsertAdView2 item) {
        this.item = item;
    }

    @Override
    public void onADClicked() {
        try {
            AdViewHelper.reportAdEventWithTag(InsertAdView2.getAppContext(item), InsertAdView2.getAdData(item), 3, "0", null);
            if (InsertAdView2.getPopupWindow(item) != null) {
                InsertAdView2.getPopupWindow(item).dismiss();
            }
            InsertAdView2.getListener(item).onAdClick("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onADError(AdError adError) {
        // The tag is whatever TextHelper.getError builds from the error and an empty builder. The
        // listener is not notified of errors.
        AdViewHelper.reportAdEventWithTag(InsertAdView2.getAppContext(item), InsertAdView2.getAdData(item), 1, TextHelper.getError(adError, TextHelper.newBuilderWith("")), null);

    }

    @Override
    public void onADStatusChanged() {


    }

    @Override
    public void onADExposed() {
        // Exposure is only reported; the listener receives no display callback from here.
        AdViewHelper.reportAdEventWithTag(InsertAdView2.getAppContext(item), InsertAdView2.getAdData(item), 20, "0", null);
    }


}
