/*
 * Click and show are each reported (ck, im) before the insert listener is told, while close only
 * calls onAdDismiss with no statistic. Page dismiss, skip and all video events are ignored.
 */
package com.my.adpoymer.adapter;

import com.kwad.sdk.api.KsInterstitialAd;
import com.my.adpoymer.model.ClientParam;

/**
 * Relays the events of a shown Kuaishou interstitial to its KsAdapter's insert listener.
 */
public class KsInterstitialInteractionListener implements KsInterstitialAd.AdInteractionListener {
   public final KsAdapter owner;

   public KsInterstitialInteractionListener(KsAdapter owner) {
      this.owner = owner;
   }

   @Override
   public void onAdClicked() {
      this.owner.reportStatistics(ClientParam.StatisticsType.ck, KsAdapter.getAdModel(this.owner), "0", null);
      this.owner.insertListener.onAdClick("");
   }

   @Override
   public void onAdShow() {
      this.owner.reportStatistics(ClientParam.StatisticsType.im, KsAdapter.getAdModel(this.owner), "0", null);
      this.owner.insertListener.onAdDisplay("");
   }

   @Override
   public void onAdClosed() {
      this.owner.insertListener.onAdDismiss("");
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
