/*
 * Handles Kuaishou native-ad interaction callbacks for a NativeBannerView, reading its context, ad
 * data, listener and stored touch coordinates through NativeBannerView's static accessors. A show
 * marks the banner as shown, sends report 2 with no view and tells the listener. A click sends
 * report 3 with the touched view and tells the listener. The download-dialog callbacks do nothing,
 * and handleDownloadDialog returns false.
 */
package com.my.adpoymer.view;

import android.content.DialogInterface;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;

import static com.my.adpoymer.view.AdViewHelper.reportAdClick;
import static com.my.adpoymer.view.NativeBannerView.getAdData;
import static com.my.adpoymer.view.NativeBannerView.getContext;
import static com.my.adpoymer.view.NativeBannerView.getDownRawX;
import static com.my.adpoymer.view.NativeBannerView.getDownRawY;
import static com.my.adpoymer.view.NativeBannerView.getDownX;
import static com.my.adpoymer.view.NativeBannerView.getDownY;
import static com.my.adpoymer.view.NativeBannerView.getListener;
import static com.my.adpoymer.view.NativeBannerView.getUpRawX;
import static com.my.adpoymer.view.NativeBannerView.getUpRawY;
import static com.my.adpoymer.view.NativeBannerView.getUpX;
import static com.my.adpoymer.view.NativeBannerView.getUpY;
import static com.my.adpoymer.view.NativeBannerView.setAdShown;

public class KsNativeBannerInteractionHandler implements KsNativeAd.AdInteractionListener {
  public final NativeBannerView holder;

  public KsNativeBannerInteractionHandler(NativeBannerView holder) {
    this.holder = holder;
  }

  @Override public void onAdClicked(View view, KsNativeAd ksNativeAd) {
    // Both reports pass the same stored down/up coordinates. The 0 before the view sits where
    // RecommendAdClickListener passes the press duration.
    reportAdClick(getContext(holder), getAdData(holder), 3, 0,
        getDownX(holder), getDownY(holder), getUpX(holder), getUpY(holder), getDownRawX(holder),
        getDownRawY(holder), getUpRawX(holder), getUpRawY(holder), 0, view);
    getListener(holder).onAdClick("");
  }

  @Override public void onAdShow(KsNativeAd ksNativeAd) {
    // The shown flag is set before the report and the listener call.
    setAdShown(holder, true);
    reportAdClick(getContext(holder), getAdData(holder), 2, 0,
        getDownX(holder), getDownY(holder), getUpX(holder), getUpY(holder), getDownRawX(holder),
        getDownRawY(holder), getUpRawX(holder), getUpRawY(holder), 0, null);
    getListener(holder).onAdDisplay("");
  }

  @Override public void onDownloadTipsDialogShow() {
  }

  @Override public void onDownloadTipsDialogDismiss() {
  }

  @Override public boolean handleDownloadDialog(final DialogInterface.OnClickListener onClickListener) {
    return false;
  }
}
