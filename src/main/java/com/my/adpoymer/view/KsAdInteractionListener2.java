/*
 * Passes com.kwad native ad interaction callbacks on to a NativeAdView2. A click or a show is
 * reported through AdViewHelper.reportAdClick with the view's context, ad data and stored touch
 * coordinates, and then the view's listener is notified. Download dialog callbacks do nothing.
 */
package com.my.adpoymer.view;

import android.content.DialogInterface;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;

public class KsAdInteractionListener2 implements KsNativeAd.AdInteractionListener {

    public final NativeAdView2 target;

    public KsAdInteractionListener2(NativeAdView2 target) {
        this.target = target;
    }

    @Override
    public void onAdClicked(View view, KsNativeAd ksNativeAd) {
        // Reported with event code 3 and the clicked view; the coordinates are whatever
        // NativeAdView2 last stored.
        AdViewHelper.reportAdClick(NativeAdView2.getContext(target), NativeAdView2.getAdData(target),
                3, 0, NativeAdView2.getDownX(target), NativeAdView2.getDownY(target), NativeAdView2.getUpX(target), NativeAdView2.getUpY(target), NativeAdView2.getDownRawX(target), NativeAdView2.getDownRawY(target), NativeAdView2.getUpRawX(target), NativeAdView2.getUpRawY(target), 0L, view);
        NativeAdView2.getListener(target).onAdClick();
    }

    @Override
    public void onAdShow(KsNativeAd ksNativeAd) {
        // exposed is set before the code 2 report with a null view, so it is already true when
        // onAdDisplay runs.
        NativeAdView2.setExposed(target, true);
        AdViewHelper.reportAdClick(NativeAdView2.getContext(target), NativeAdView2.getAdData(target),
                2, 0, NativeAdView2.getDownX(target), NativeAdView2.getDownY(target), NativeAdView2.getUpX(target), NativeAdView2.getUpY(target), NativeAdView2.getDownRawX(target), NativeAdView2.getDownRawY(target), NativeAdView2.getUpRawX(target), NativeAdView2.getUpRawY(target), 0L, null);
        NativeAdView2.getListener(target).onAdDisplay();
    }

    @Override
    public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
        // Returns false without invoking the passed listener.
        return false;
    }

    @Override
    public void onDownloadTipsDialogShow() {
        
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
        
    }
}
