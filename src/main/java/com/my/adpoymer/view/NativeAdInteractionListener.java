/*
 * Forwards KsNativeAd interaction events for a NativeAdView to AdViewHelper and to the view's
 * listener. It attaches the down and up positions recorded by the touch listener. Its code matches
 * KsInteractionListener2 exactly.
 */
package com.my.adpoymer.view;

import android.content.DialogInterface;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;

public class NativeAdInteractionListener implements KsNativeAd.AdInteractionListener {
    public final NativeAdView adView;

    public NativeAdInteractionListener(NativeAdView adView) {
        this.adView = adView;
    }

    @Override
    public void onAdClicked(View view, KsNativeAd mData) {
        // The click report uses the stored positions from the latest down and up and the clicked
        // view; onAdClick follows only after the report.
        AdViewHelper.reportAdClick(NativeAdView.getContext(adView), NativeAdView.getAdInfo(adView),
                3, 0, NativeAdView.getDownX(adView),
                NativeAdView.getDownY(adView), NativeAdView.getUpX(adView),
                NativeAdView.getUpY(adView), NativeAdView.getDownRawX(adView),
                NativeAdView.getDownRawY(adView), NativeAdView.getUpRawX(adView),
                NativeAdView.getUpRawY(adView), 0, view);

        NativeAdView.getListener(adView).onAdClick("");
    }

    @Override
    public void onAdShow(KsNativeAd mData) {
        // Sets the shown flag, then sends a report with no view, then calls onAdDisplay.
        NativeAdView.setAdShown(adView, true);
        AdViewHelper.reportAdClick(NativeAdView.getContext(adView), NativeAdView.getAdInfo(adView),
                2, 0, NativeAdView.getDownX(adView),
                NativeAdView.getDownY(adView), NativeAdView.getUpX(adView),
                NativeAdView.getUpY(adView), NativeAdView.getDownRawX(adView),
                NativeAdView.getDownRawY(adView), NativeAdView.getUpRawX(adView),
                NativeAdView.getUpRawY(adView), 0, null);
        NativeAdView.getListener(adView).onAdDisplay("");
    }

    @Override
    public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
        // Answers false to the download-dialog hook; the two tips-dialog callbacks do nothing.
        return false;
    }

    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }
}
