/*
 * Handles interaction events of a KsNativeAd shown by an InsertAdView2. On click it dismisses the
 * popup if present, notifies onAdClick, and only then reports event 3; exceptions on this path are
 * printed and dropped. On show it reports event 20 without notifying the listener.
 */
package com.my.adpoymer.view;

import android.content.DialogInterface;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;

public class NativeKsListener implements KsNativeAd.AdInteractionListener {
    public final InsertAdView2 item;

    public NativeKsListener(InsertAdView2 item) {
        this.item = item;
    }

    @Override
    public void onAdClicked(View view, KsNativeAd ksNativeAd) {
        try {
            if (InsertAdView2.getPopupWindow(item) != null) {
                InsertAdView2.getPopupWindow(item).dismiss();
            }
            InsertAdView2.getListener(item).onAdClick("");
            AdViewHelper.reportAdEventWithTag(InsertAdView2.getAppContext(item), InsertAdView2.getAdData(item), 3, "0", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdShow(KsNativeAd ksNativeAd) {
        AdViewHelper.reportAdEventWithTag(InsertAdView2.getAppContext(item), InsertAdView2.getAdData(item), 20, "0", null);
    }

    /**
     * Returns false without using the given dialog listener.
     */
    @Override
    public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
        return false;
    }

    /**
     * The download tip dialog callbacks do nothing here.
     */
    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }

}
