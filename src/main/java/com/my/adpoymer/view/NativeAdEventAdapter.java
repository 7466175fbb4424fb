/*
 * Adapts NativeADEventListener callbacks to a SuspensionAdView. Click and exposure each call the
 * host's listener first and then report through AdViewHelper.reportAdClick with the recorded touch
 * coordinates. A click uses code 3 and the suspension view; an exposure uses code 2 and no view.
 * Errors forward only the SDK message to onAdFailed, and status changes are ignored.
 */
package com.my.adpoymer.view;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

public class NativeAdEventAdapter implements NativeADEventListener {

    public final SuspensionAdView host;

    public NativeAdEventAdapter(SuspensionAdView host) {
        this.host = host;
    }

    @Override
    public void onADClicked() {
        SuspensionAdView.getListener(host).onAdClick();
        // Runs after onAdClick, the opposite order to KsNativeAdListener, so an exception thrown
        // from the listener would skip this report.
        AdViewHelper.reportAdClick(SuspensionAdView.getAdContext(host), SuspensionAdView.getAdData(host), 3
                , 0, SuspensionAdView.getDownX(host), SuspensionAdView.getDownY(host), SuspensionAdView.getUpX(host), SuspensionAdView.getUpY(host)
                , SuspensionAdView.getRawDownX(host), SuspensionAdView.getRawDownY(host), SuspensionAdView.getRawUpX(host), SuspensionAdView.getRawUpY(host)
                , 0, host.suspensionView);
    }

    @Override
    public void onADError(AdError error) {
        // The AdError is dereferenced directly, so the SDK must deliver a non-null error here.
        SuspensionAdView.getListener(host).onAdFailed(error.getErrorMsg());
    }

    @Override
    public void onADExposed() {
        SuspensionAdView.getListener(host).onAdDisplay();
        AdViewHelper.reportAdClick(SuspensionAdView.getAdContext(host), SuspensionAdView.getAdData(host), 2
                , 0, SuspensionAdView.getDownX(host), SuspensionAdView.getDownY(host), SuspensionAdView.getUpX(host), SuspensionAdView.getUpY(host)
                , SuspensionAdView.getRawDownX(host), SuspensionAdView.getRawDownY(host), SuspensionAdView.getRawUpX(host), SuspensionAdView.getRawUpY(host)
                , 0, null);
    }

    @Override
    public void onADStatusChanged() {
    }
}
