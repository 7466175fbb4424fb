/*
 * Reports click and show events of a Kuaishou interstitial for an AdRequestHandler through
 * AdViewHelper, using the handler's context and config. A show also raises the stored per-space
 * counter. All other interaction and video callbacks are left empty.
 */
package com.my.adpoymer.adapter;

import app.text.TextHelper;

import com.kwad.sdk.api.KsInterstitialAd;
import com.my.adpoymer.util.SpUtil;
import com.my.adpoymer.view.AdViewHelper;

public class KsRollbackInterstitialListener implements KsInterstitialAd.AdInteractionListener {
   public final AdRequestHandler owner;

   public KsRollbackInterstitialListener(AdRequestHandler owner) {
      this.owner = owner;
   }

   @Override
   public void onAdClicked() {
      // Clicks are reported with event code 3, the same code GdtInterstitialListener uses for
      // clicks.
      AdViewHelper.reportAdEventWithTag(AdRequestHandler.getContext(this.owner), AdRequestHandler.getConfig(this.owner), 3, "0", null);
   }

   @Override
   public void onAdShow() {
      // The show is reported with event code 20 before the counter update below.
      AdViewHelper.reportAdEventWithTag(AdRequestHandler.getContext(this.owner), AdRequestHandler.getConfig(this.owner), 20, "0", null);
      // increment the stored show count for this space
      SpUtil.putInt2(AdRequestHandler.getContext(this.owner), TextHelper.newBuilderWith("rollc").append(AdRequestHandler.getConfig(this.owner).getSpaceId()).toString(), SpUtil.getInt2(AdRequestHandler.getContext(this.owner), TextHelper.newBuilderWith("rollc").append(AdRequestHandler.getConfig(this.owner).getSpaceId()).toString()) + 1);
   }

   @Override
   public void onAdClosed() {
   }

   @Override
   public void onPageDismiss() {
   }

   @Override
   public void onSkippedAd() {
   }

   @Override
   public void onVideoPlayEnd() {
   }

   @Override
   public void onVideoPlayError(int code, int extra) {
   }

   @Override
   public void onVideoPlayStart() {
   }

}
