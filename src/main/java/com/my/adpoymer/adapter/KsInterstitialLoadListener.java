/*
 * Every final outcome, success or failure, sets BaseAdManager.isNotRequestInsert to true before
 * notifying insertListener. Fallbacks go through dispatchPlatform with a last argument of 0. An
 * error reports fl first, while an empty result moves on or fails without any statistic.
 */
package com.my.adpoymer.adapter;

import androidx.annotation.Nullable;

import app.text.TextHelper;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.my.adpoymer.manager.BaseAdManager;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponse;

import java.util.List;

/**
 * Receives Kuaishou interstitial load results for its KsAdapter: keeps the first ad and makes the
 * insert manager ready, or passes the request on to the next configured platform.
 */
public class KsInterstitialLoadListener implements KsLoadManager.InterstitialAdListener {
   public final KsAdapter owner;

   public KsInterstitialLoadListener(KsAdapter owner) {
      this.owner = owner;
   }

   @Override
   public void onError(int code, String s) {
      // The reported reason is the numeric code alone; the message s is dropped here and in the
      // failure text.
      this.owner.reportStatistics(ClientParam.StatisticsType.fl, KsAdapter.getAdModel(this.owner), TextHelper.concatString("", code), null);
      ConfigResponse.AdConfigItem ad = this.owner.findNextAd();
      if (ad != null) {
         BaseAdLoader adapter = this.owner;
         adapter.dispatchPlatform(adapter.context, ad, adapter.insertManager, adapter.videoManager, adapter.bannerManager, 0);
      } else {
         BaseAdManager.isNotRequestInsert = true;
         this.owner.insertListener.onAdFailed("" + code);
      }
   }

   /**
    * The ad count reported here is ignored; the list in onInterstitialAdLoad is what counts.
    */
   @Override
   public void onRequestResult(int adNumber) {
   }

   @Override
   public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
      if (list != null && list.size() > 0) {
         // Only the first interstitial is kept; any further entries in the list are dropped.
         KsAdapter.setInterstitialAd(this.owner, list.get(0));
         this.owner.reportStatistics(ClientParam.StatisticsType.ar, KsAdapter.getAdModel(this.owner), "0", null);
         // The insert manager is pointed at this adapter before onAdReceived, so a later show
         // request reaches it.
         this.owner.insertManager.adapter = this.owner;
         BaseAdManager.isNotRequestInsert = true;
         this.owner.insertListener.onAdReceived("");
      } else {
         ConfigResponse.AdConfigItem ad = this.owner.findNextAd();
         if (ad != null) {
            BaseAdLoader adapter = this.owner;
            adapter.dispatchPlatform(adapter.context, ad, adapter.insertManager, adapter.videoManager, adapter.bannerManager, 0);
         } else {
            BaseAdManager.isNotRequestInsert = true;
            // With no config item left, an empty result fails with the fixed text "no ad" rather
            // than a code.
            this.owner.insertListener.onAdFailed("no ad");
         }
      }
   }
}
