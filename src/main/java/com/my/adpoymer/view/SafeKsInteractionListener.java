/*
 * Relays KsNativeAd callbacks for an insert ad to tagged reporting and the host listener, with the
 * click path guarded. Showing reports code 2 and calls onAdDisplay with no guard. A click reports
 * code 3, dismisses any popup window and calls onAdClick inside a try block that prints and
 * swallows any Exception.
 */
package com.my.adpoymer.view;

import android.content.DialogInterface;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;

public class SafeKsInteractionListener implements KsNativeAd.AdInteractionListener {
    public final InsertAdView2 owner;

    public SafeKsInteractionListener(InsertAdView2 owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShow(KsNativeAd ksNativeAd) {
        // 快手广告曝光回调
        AdViewHelper.reportAdEventWithTag(InsertAdView2.getAppContext(this.owner), InsertAdView2.getAdData(this.owner), 2, "0", null);
        InsertAdView2.getListener(this.owner).onAdDisplay("");
    }

    @Override
    public void onAdClicked(View view, KsNativeAd ksNativeAd) {
        // 快手广告点击
        try {
            // The steps run in order inside one try. If reporting throws, the popup stays open and
            // onAdClick is never called.
            AdViewHelper.reportAdEventWithTag(InsertAdView2.getAppContext(this.owner), InsertAdView2.getAdData(this.owner), 3, "0", null);
            if (InsertAdView2.getPopupWindow(this.owner) != null) {
                InsertAdView2.getPopupWindow(this.owner).dismiss();
            }
            InsertAdView2.getListener(this.owner).onAdClick("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDownloadTipsDialogShow() {
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
    }

    @Override
    public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
        // Returns false and does not use the given listener.
        return false;
    }
}
