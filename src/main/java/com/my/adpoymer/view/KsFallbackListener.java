/*
 * Relays KsNativeAd interaction events for an insert ad to the InsertAdPopup reached through
 * owner.owner. A show reports event code 2 and calls onAdDisplay. A click reports code 3, calls
 * onAdClick and dismisses the popup. The download-dialog callbacks do nothing.
 */
package com.my.adpoymer.view;

import android.content.DialogInterface;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;

public class KsFallbackListener implements KsNativeAd.AdInteractionListener {

    public final InsertImageCallback owner;

    public KsFallbackListener(InsertImageCallback imageCallback) {
        this.owner = imageCallback;
    }

    @Override
    public void onAdClicked(View view, KsNativeAd ksNativeAd) {
        // An exception in reporting, in the listener or in dismiss is printed and not rethrown;
        // any steps after the failing one are skipped.
        try {
            AdViewHelper.reportAdEvent(InsertAdPopup.getContext(owner.owner), InsertAdPopup.getAdInfo(owner.owner), 3, 0, null);
            InsertAdPopup.getListener(owner.owner).onAdClick("");
            InsertAdPopup.getPopup(owner.owner).dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdShow(KsNativeAd ksNativeAd) {
        // This path has no try, so an exception here reaches the calling SDK.
        AdViewHelper.reportAdEvent(InsertAdPopup.getContext(owner.owner), InsertAdPopup.getAdInfo(owner.owner), 2, 0, null);
        InsertAdPopup.getListener(owner.owner).onAdDisplay("");
    }

    @Override
    public void onDownloadTipsDialogShow() {
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
    }

    @Override
    public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
        // Returns false without using the given click listener.
        return false;
    }
}
