/*
 * Relays KsNativeAd interaction callbacks for an insert ad to tagged event reporting and the host
 * listener. Showing reports code 20 and then calls onAdDisplay. A click reports code 3, dismisses
 * the owner's popup window if one exists, then calls onAdClick. The download-dialog callbacks do
 * nothing.
 */
package com.my.adpoymer.view;

import android.content.DialogInterface;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;

public class InsertKsInteractionListener implements KsNativeAd.AdInteractionListener {
    public final InsertAdView2 owner;

    public InsertKsInteractionListener(InsertAdView2 owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShow(KsNativeAd ksNativeAd) {
        // 快手广告曝光回调
        AdViewHelper.reportAdEventWithTag(InsertAdView2.getAppContext(this.owner), InsertAdView2.getAdData(this.owner), 20, "0", null);
        InsertAdView2.getListener(this.owner).onAdDisplay("");
    }

    @Override
    public void onAdClicked(View view, KsNativeAd ksNativeAd) {
        // 快手广告被点击
        AdViewHelper.reportAdEventWithTag(InsertAdView2.getAppContext(this.owner), InsertAdView2.getAdData(this.owner), 3, "0", null);
        // The popup is dismissed before onAdClick, so it is already closed when the host hears of
        // the click. With no popup the click is still passed on.
        if (InsertAdView2.getPopupWindow(this.owner) != null) {
            InsertAdView2.getPopupWindow(this.owner).dismiss();
        }
        InsertAdView2.getListener(this.owner).onAdClick("");
    }

    @Override
    public void onDownloadTipsDialogShow() {
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
    }

    @Override
    public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
        // Returns false and never uses the given dialog click listener.
        return false;
    }
}
