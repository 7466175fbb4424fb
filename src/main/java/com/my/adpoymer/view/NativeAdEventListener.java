/*
 * Relays NativeADEventListener callbacks for an insert ad to the InsertAdPopup behind owner.owner.
 * Exposure, click and error map to event codes 2, 3 and 1, sent through AdViewHelper.reportAdEvent
 * before the matching popup listener method is called. A click also dismisses the popup, and
 * status changes are ignored.
 */
package com.my.adpoymer.view;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

public class NativeAdEventListener implements NativeADEventListener {

    public final InsertImageCallback owner;

    public NativeAdEventListener(InsertImageCallback imageCallback) {
        this.owner = imageCallback;
    }

    @Override
    public void onADExposed() {
        AdViewHelper.reportAdEvent(InsertAdPopup.getContext(owner.owner), InsertAdPopup.getAdInfo(owner.owner), 2, 0, null);
        InsertAdPopup.getListener(owner.owner).onAdDisplay("");
    }

    @Override
    public void onADClicked() {
        // Only the click path is wrapped in a try; an exception is printed and the remaining
        // steps, such as dismiss, are skipped.
        try {
            AdViewHelper.reportAdEvent(InsertAdPopup.getContext(owner.owner), InsertAdPopup.getAdInfo(owner.owner), 3, 0, null);
            InsertAdPopup.getListener(owner.owner).onAdClick("");
            InsertAdPopup.getPopup(owner.owner).dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onADError(AdError adError) {
        AdViewHelper.reportAdEvent(InsertAdPopup.getContext(owner.owner), InsertAdPopup.getAdInfo(owner.owner), 1, 0, null);
        // The SDK's error message is passed to onAdFailed as it is.
        InsertAdPopup.getListener(owner.owner).onAdFailed(adError.getErrorMsg());
    }

    @Override
    public void onADStatusChanged() {

    }
}
