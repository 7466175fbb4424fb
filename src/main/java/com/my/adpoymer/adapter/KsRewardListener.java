/*
 * Handles Kuaishou reward video load results for a KsAdapter. A loaded ad is stored on the adapter
 * and announced as cached. An error or an empty result walks the adapter's ad list through
 * findNextAd and dispatches the next platform at position 0. The video listener gets a failure
 * only when that list is used up.
 */
package com.my.adpoymer.adapter;

import androidx.annotation.Nullable;

import app.text.TextHelper;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.my.adpoymer.manager.BaseAdManager;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponse;

import java.util.List;

public class KsRewardListener implements KsLoadManager.RewardVideoAdListener {
   public final KsAdapter owner;

   public KsRewardListener(KsAdapter owner) {
      this.owner = owner;
   }

   @Override
   public void onError(int code, String s) {
      // The failure is reported with the numeric code turned into text, before any fallback.
      this.owner.reportStatistics(ClientParam.StatisticsType.fl, KsAdapter.getAdModel(this.owner), TextHelper.concatString("", code), null);
      ConfigResponse.AdConfigItem ad = this.owner.findNextAd();
      if (ad != null) {
         BaseAdLoader adapter = this.owner;
         adapter.dispatchPlatform(adapter.context, ad, adapter.insertManager, adapter.videoManager, adapter.bannerManager, 0);
      } else {
         // Reached only when no further ad config remains. The listener gets the code as its
         // message.
         this.owner.videoListener.onAdFailed("" + code);
      }

   }

   @Override
   public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
      // Only the first ad is kept. A null or empty list moves on to the next platform, or reports
      // a failure when none remains.
      if (list != null && list.size() > 0) {
         KsAdapter.setRewardVideoAd(this.owner, list.get(0));
         this.owner.reportStatistics(ClientParam.StatisticsType.ar, KsAdapter.getAdModel(this.owner), "0", null);
         // Registers this adapter as the video manager's current adapter.
         this.owner.videoManager.adapter = this.owner;
         this.owner.videoListener.onRewardVideoCached();
         // Sets a static flag on BaseAdManager to true after a successful cache. Every manager
         // instance sees it.
         BaseAdManager.isNotRequestVideo = true;
      } else {
         ConfigResponse.AdConfigItem ad = this.owner.findNextAd();
         if (ad != null) {
            BaseAdLoader adapter = this.owner;
            adapter.dispatchPlatform(adapter.context, ad, adapter.insertManager, adapter.videoManager, adapter.bannerManager, 0);
         } else {
            this.owner.videoListener.onAdFailed("no ad");
         }
      }

   }

   /**
    * This second result callback is ignored. Only onRewardVideoAdLoad acts on ads.
    */
   @Override
   public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {
   }
}
