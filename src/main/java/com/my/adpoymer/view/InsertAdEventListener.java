/*
 * Relays native ad events from a RollAdView's ad to reporting and to the view's listener, reading
 * the view's private state through RollAdView's static accessors. Clicks, errors and exposures
 * each send a report through AdViewHelper.reportAdEventWithTag with their own code. A click also
 * dismisses the popup and closes the ad.
 */
package com.my.adpoymer.view;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

import app.text.TextHelper;

public class InsertAdEventListener implements NativeADEventListener
{
    public final RollAdView adView;
    
    public InsertAdEventListener(final RollAdView adView) {
        super();
        this.adView = adView;
    }
    
    @Override
    public void onADClicked() {
        // A click is reported with code 3, then the popup is dismissed if one exists and the
        // listener gets onAdClose, so a click ends the ad.
        AdViewHelper.reportAdEventWithTag(RollAdView.getContext(this.adView), RollAdView.getAdData(this.adView), 3, "0", null);
        if (RollAdView.getPopup(this.adView) != null) {
            RollAdView.getPopup(this.adView).dismiss();
        }
        RollAdView.getListener(this.adView).onAdClose("");
    }
    
    @Override
    public void onADError(final AdError adError) {
        // The error text is built by TextHelper from the AdError and a builder that starts empty.
        AdViewHelper.reportAdEventWithTag(RollAdView.getContext(this.adView), RollAdView.getAdData(this.adView), 1, TextHelper.getError(adError, TextHelper.newBuilderWith("")), null);
    }
    
    @Override
    public void onADExposed() {
        // Exposure is reported with code 20 and notifies no listener here.
        AdViewHelper.reportAdEventWithTag(RollAdView.getContext(this.adView), RollAdView.getAdData(this.adView), 20, "0", null);
    }
    
    @Override
    public void onADStatusChanged() {
    }
}
