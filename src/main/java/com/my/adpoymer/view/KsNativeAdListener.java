/*
 * Connects KsNativeAd interaction callbacks to a SuspensionAdView. Click and show both go through
 * AdViewHelper.reportAdClick with the host's recorded local and raw touch coordinates, using code
 * 3 for a click and 2 for a show. Each report is followed by onAdClick or onAdDisplay on the
 * host's listener. The download dialog and tip dialog callbacks do nothing.
 */
package com.my.adpoymer.view;

import android.content.DialogInterface;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;

public class KsNativeAdListener implements KsNativeAd.AdInteractionListener {

    public final SuspensionAdView host;

    public KsNativeAdListener(SuspensionAdView host) {
        this.host = host;
    }

    @Override
    public void onAdClicked(View view, KsNativeAd ksNativeAd) {
        // The SDK's clicked view goes in the last argument, with 0 in both other numeric slots;
        // reporting happens before the listener is told.
        AdViewHelper.reportAdClick(SuspensionAdView.getAdContext(host), SuspensionAdView.getAdData(host), 3
                , 0, SuspensionAdView.getDownX(host), SuspensionAdView.getDownY(host), SuspensionAdView.getUpX(host), SuspensionAdView.getUpY(host)
                , SuspensionAdView.getRawDownX(host), SuspensionAdView.getRawDownY(host), SuspensionAdView.getRawUpX(host), SuspensionAdView.getRawUpY(host)
                , 0, view);
        SuspensionAdView.getListener(host).onAdClick();
    }

    @Override
    public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
        return false;
    }

    @Override
    public void onAdShow(KsNativeAd ksNativeAd) {
        // Show reuses the same coordinate getters, so it carries whatever touch was last recorded,
        // and passes null instead of a view.
        AdViewHelper.reportAdClick(SuspensionAdView.getAdContext(host), SuspensionAdView.getAdData(host), 2
                , 0, SuspensionAdView.getDownX(host), SuspensionAdView.getDownY(host), SuspensionAdView.getUpX(host), SuspensionAdView.getUpY(host)
                , SuspensionAdView.getRawDownX(host), SuspensionAdView.getRawDownY(host), SuspensionAdView.getRawUpX(host), SuspensionAdView.getRawUpY(host)
                , 0, null);
        SuspensionAdView.getListener(host).onAdDisplay();
    }

    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {
    }
}
