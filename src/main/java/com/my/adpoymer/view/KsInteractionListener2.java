/*
 * Relays a KsNativeAd's click and show callbacks for a NativeAdView. Each callback sends
 * AdViewHelper the touch positions the view's touch listener stored, then notifies the view's
 * listener. The download-dialog hook returns false, and the tips-dialog events are ignored.
 */
package com.my.adpoymer.view;

import android.content.DialogInterface;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;

public class KsInteractionListener2 implements KsNativeAd.AdInteractionListener {
    public final NativeAdView adView;

    public KsInteractionListener2(NativeAdView adView) {
        this.adView = adView;
    }

    @Override
    public void onAdClicked(View view, KsNativeAd mData) {
        // Sends the positions stored by the latest recorded down and up, plus the clicked view;
        // the listener hears of the click only after this report.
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
        // The view is marked as shown before the exposure report, which sends no view.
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
        // Returning false means this listener does not take over the download dialog.
        return false;
    }

    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }
}
