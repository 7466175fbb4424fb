/*
 * Forwards Kuaishou native ad clicks and shows for a NativeAdView to AdViewHelper and to the
 * view's listener. A click reports event 3 with the clicked view, then calls onAdClick with an
 * empty string. A show first flags the view exposed, reports event 2 with no view, then calls
 * onAdDisplay with an empty string. Both reports pass a duration of 0 and take coordinates from
 * the view's last recorded touch.
 */
package com.my.adpoymer.view;

import android.content.DialogInterface;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;

public class KsTouchInteractionListener implements KsNativeAd.AdInteractionListener{

    public final NativeAdView owner;

    public KsTouchInteractionListener(NativeAdView owner) {

        this.owner=owner;

    }

    @Override
    public void onAdClicked(View view, KsNativeAd ksNativeAd) {

        AdViewHelper.reportAdClick(NativeAdView.getContext(owner),NativeAdView.getAdData(owner), 3, 0,
                NativeAdView.getDownX(owner),NativeAdView.getDownY(owner), NativeAdView.getUpX(owner),
                NativeAdView.getUpY(owner),
                NativeAdView.getDownRawX(owner),NativeAdView.getDownRawY(owner), NativeAdView.getUpRawX(owner),
                NativeAdView.getUpRawY(owner), 0, view);

        NativeAdView.getListener(owner).onAdClick("");
    }

    @Override
    public void onAdShow(KsNativeAd ksNativeAd) {

        // Marking the view exposed comes first, so the flag is already true when the listener's
        // onAdDisplay runs.
        NativeAdView.setExposed(owner,true);
        AdViewHelper.reportAdClick(NativeAdView.getContext(owner), NativeAdView.getAdData(owner),2, 0,
                NativeAdView.getDownX(owner), NativeAdView.getDownY(owner), NativeAdView.getUpX(owner),
                NativeAdView.getUpY(owner),
                NativeAdView.getDownRawX(owner),NativeAdView.getDownRawY(owner),NativeAdView.getUpRawX(owner),
                NativeAdView.getUpRawY(owner), 0, null);

        NativeAdView.getListener(owner).onAdDisplay("");
    }

    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }

    @Override
    public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
        return false;
    }
}
