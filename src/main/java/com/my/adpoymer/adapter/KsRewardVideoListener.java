/*
 * Impressions are counted when video playback starts, not on page show, and clicks are reported as
 * ck before onAdVideoBarClick. A play error passes only its code as a string, dropping extra. The
 * reward callback always sends the fixed arguments true, 0 and an empty string, and skip-to-end is
 * ignored.
 */
package com.my.adpoymer.adapter;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.my.adpoymer.model.ClientParam;

/**
 * Relays the events of a shown Kuaishou rewarded video to its KsAdapter's video listener.
 */
public class KsRewardVideoListener implements KsRewardVideoAd.RewardAdInteractionListener {
   public final KsAdapter owner;

   public KsRewardVideoListener(KsAdapter owner) {
      this.owner = owner;
   }

   @Override
   public void onAdClicked() {
      this.owner.reportStatistics(ClientParam.StatisticsType.ck, KsAdapter.getAdModel(this.owner), "0", null);
      this.owner.videoListener.onAdVideoBarClick();
   }

   @Override
   public void onPageDismiss() {
      this.owner.videoListener.onAdClose();
   }

   @Override
   public void onVideoPlayError(int code, int extra) {
      this.owner.videoListener.onAdFailed("" + code);
   }

   @Override
   public void onVideoPlayEnd() {
      this.owner.videoListener.onVideoComplete();
   }

   @Override
   public void onVideoSkipToEnd(long playDuration) {
   }

   @Override
   public void onVideoPlayStart() {
      this.owner.reportStatistics(ClientParam.StatisticsType.im, KsAdapter.getAdModel(this.owner), "0", null);
      this.owner.videoListener.onAdShow();
   }

   @Override
   public void onRewardVerify() {
      this.owner.videoListener.onRewardVerify(true, 0, "");
   }
}
