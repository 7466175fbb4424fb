/*
 * Receives KsNativeAd interaction callbacks for a RollAdView. A click dismisses the host's popup,
 * reports onAdClose and then sends event code 3; a show sends event code 20. The download dialog
 * callbacks do nothing.
 */
package com.my.adpoymer.view;

import android.content.DialogInterface;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;

public class KsDialogAdListener implements KsNativeAd.AdInteractionListener {

    public final RollAdView host;

    public KsDialogAdListener(RollAdView host) {
        this.host = host;
    }

    @Override
    public void onAdClicked(View view, KsNativeAd ksNativeAd) {
        if (RollAdView.getPopup(host) != null) {
            RollAdView.getPopup(host).dismiss();
        }
        RollAdView.getListener(host).onAdClose("");
        // Reported after the close callback, with tag "0" and null as the last argument.
        AdViewHelper.reportAdEventWithTag(RollAdView.getContext(host), RollAdView.getAdData(host), 3, "0", null);
    }

    @Override
    public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
        // Returning false means this listener does not take over the download dialog.
        return false;
    }

    @Override
    public void onAdShow(KsNativeAd ksNativeAd) {
        AdViewHelper.reportAdEventWithTag(RollAdView.getContext(host), RollAdView.getAdData(host), 20, "0", null);
    }

    @Override
    public void onDownloadTipsDialogShow() {
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
    }
}
