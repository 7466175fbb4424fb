/*
 * Turns GDT native ad events for one NativeAdDataImpl into event reports and calls on the app's
 * NativeInfoListener: exposure reports code 2, click code 3 and error code 1. Context, config and
 * listener are read from the owner at each callback, so they reflect its state at that moment.
 */
package com.my.adpoymer.model;

import com.my.adpoymer.adapter.AdRequestHandler;
import com.my.adpoymer.util.AdRequestChecker;
import com.my.adpoymer.util.Logger2;
import com.my.adpoymer.view.AdViewHelper;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

import app.text.TextHelper;

public class GdtNativeEventListener implements NativeADEventListener {

    public final NativeAdDataImpl owner;

    public GdtNativeEventListener(NativeAdDataImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onADExposed() {
        // The report goes out before the listener hears of the exposure; a null listener is
        // skipped.
        AdViewHelper.reportAdEventWithTag(NativeAdDataImpl.getContext(owner), NativeAdDataImpl.getAdConfig(owner), 2, "0", null);

        Logger2.logInfo("show2");
        if (NativeAdDataImpl.getListener(owner) != null) {
            NativeAdDataImpl.getListener(owner).onADExposed();
        }
    }

    @Override
    public void onADStatusChanged() {
    }

    @Override
    public void onADClicked() {
        // On click the order is reversed: the listener is told first, then the report follows.
        if (NativeAdDataImpl.getListener(owner) != null) {
            NativeAdDataImpl.getListener(owner).onADClicked();
        }

        AdViewHelper.reportAdEventWithTag(NativeAdDataImpl.getContext(owner), NativeAdDataImpl.getAdConfig(owner), 3, "0", null);
        // A _rollback request runs only when pis is 1 and RollbackChecker accepts pisp and the ad
        // space id. Config must already be set, because it is not null-checked.
        if (NativeAdDataImpl.getAdConfig(owner).getPis() == 1 && AdRequestChecker.RollbackChecker.check(NativeAdDataImpl.getContext(owner), NativeAdDataImpl.getAdConfig(owner).getPisp(), NativeAdDataImpl.getAdConfig(owner).getAdSpaceId())) {
            new AdRequestHandler(NativeAdDataImpl.getContext(owner), "_rollback", NativeAdDataImpl.getAdConfig(owner), new GdtCloseListener(this));
        }
    }

    @Override
    public void onADError(AdError adError) {
        int errorCode = adError.getErrorCode();
        String errorMsg = adError.getErrorMsg();
        // Code 6000 reports the SDK message as it is; other codes report what TextHelper.getError
        // builds into an empty builder. A non-null listener gets the raw message either way.
        String errorInfo = errorCode == 6000 ? errorMsg : TextHelper.getError(adError, TextHelper.newBuilderWith(""));
        AdViewHelper.reportAdEventWithTag(NativeAdDataImpl.getContext(owner), NativeAdDataImpl.getAdConfig(owner), 1, errorInfo, null);

        if (NativeAdDataImpl.getListener(owner) != null) {
            NativeAdDataImpl.getListener(owner).onADError(adError.getErrorMsg());
        }
    }
}
