/*
 * Requests Toutiao feed ads for one entry of the platform list and passes a refusal on to the next
 * platform. The constructor initialises the SDK and copies the estimated price into the bid price.
 * If RollbackChecker allows the request, it creates the TTAdNative client and loads the feed.
 * Otherwise, or when any step throws, handleNoFill dispatches the next config item or fails the
 * listener that matches the view type. Static helpers expose the private no-fill path, the feed
 * converter and the banner field.
 */
package com.my.adpoymer.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.my.adpoymer.config.AdSdkConfig;
import com.my.adpoymer.manager.BannerManager;
import com.my.adpoymer.manager.InsertManager;
import com.my.adpoymer.manager.VideoManager;
import com.my.adpoymer.model.AdInfo;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.util.AdRequestChecker.RollbackChecker;
import com.my.adpoymer.view.BannerAdView;

import java.util.ArrayList;
import java.util.List;

public class TtFeedLoader extends BaseAdLoader {
   /**
    * This field is read and written only through the static getAdView and setAdView helpers.
    */
   private BannerAdView adView;
   /**
    * Stays null when the request is refused, because it is created only on the allowed path.
    */
   public TTAdNative adNative;
   public ConfigResponse.AdConfigItem adData;

   public TtFeedLoader(Context context, String adCodeId, Object adListener, String adviewType, ConfigResponse.AdConfigItem adData, ViewGroup container, List<ConfigResponse.AdConfigItem> list, InsertManager insertManager, VideoManager videoManager, BannerManager bannerManager, ViewGroup viewGroup, int position) {
      super(context, adCodeId, adviewType, adData, "ttzxr", adListener, list, container, insertManager, videoManager, bannerManager, viewGroup);
      this.adData = adData;
      AdSdkConfig.init(context, adData);
      // Changes the passed config item itself, before any request is made.
      this.adData.setBidPrice(adData.getEstimatedPrice());

      try {
         if (RollbackChecker.check(context, this.adCodeId, adviewType, this.adData.getClimv())) {
            this.adNative = AdSdkConfig.getAdManager().createAdNative(context);
            this.loadFeedAd(adviewType, adData, adData.getWidth(), adData.getHeight(), adData.getRequestCount());
         } else {
            // A refused request is reported with failure code "21001" before the fallback.
            this.reportStatistics(ClientParam.StatisticsType.fl, adData, "21001", null);
            this.handleNoFill(adviewType, position, "no_fill");
         }
      } catch (Exception e) {
         // Exceptions are printed and then handled like a refused request, moving on to the next
         // platform or reporting the failure.
         e.printStackTrace();
         this.handleNoFill(adviewType, position, "" + e.getMessage());
      }

   }

   private void loadFeedAd(String adviewType, ConfigResponse.AdConfigItem adData, int reqWidth, int reqHeight, int reqCount) {
      // The slot asks for reqCount ads of the given image size under the config's ad space id,
      // with deep links allowed.
      AdSlot adSlot = (new AdSlot.Builder()).setCodeId(adData.getAdSpaceId()).setSupportDeepLink(true).setImageAcceptedSize(reqWidth, reqHeight).setAdCount(reqCount).build();
      this.adNative.loadFeedAd(adSlot, new TtFeedListener(this, adData, adviewType, reqCount));
   }

   public static void delegateNoFill(TtFeedLoader loader, String adviewType, int position, String message) {
      loader.handleNoFill(adviewType, position, message);
   }

   /**
    * Forwards to the static convertFeedAds. The loader argument plays no part in the result.
    */
   public static ArrayList<AdInfo> delegateFeedAds(TtFeedLoader loader, List<TTFeedAd> ttFeedAds, ConfigResponse.AdConfigItem adData) {
      return loader.convertFeedAds(ttFeedAds, adData);
   }

   public static BannerAdView getAdView(TtFeedLoader loader) {
      return loader.adView;
   }

   /**
    * Returns the same banner it stores, so a caller can assign it and use it in one expression.
    */
   public static BannerAdView setAdView(TtFeedLoader loader, BannerAdView banner) {
      loader.adView = banner;
      return banner;
   }

   /**
    * Fallback comes first: a next config item is dispatched at the given position. Only an
    * exhausted list reports the message, to the listener for "_natives", "_open", "_banner" or
    * "_insert". Any other view type reports nothing.
    */
   private void handleNoFill(String adviewType, int position, String message) {
      ConfigResponse.AdConfigItem adData = this.findNextAd();
      if (adData != null) {
         this.dispatchPlatform(this.context, adData, this.insertManager, this.videoManager, this.bannerManager, position);
      } else if (adviewType.equals("_natives")) {
         this.nativeListener.onAdFailed("" + message);
      } else if (adviewType.equals("_open")) {
         this.spreadListener.onAdFailed("" + message);
      } else if (adviewType.equals("_banner")) {
         this.bannerListener.onAdFailed("" + message);
      } else if (adviewType.equals("_insert")) {
         this.insertListener.onAdFailed("" + message);
      }

   }

   /**
    * Null or empty input gives an empty list. Each ad needs an icon and at least one image,
    * because the first image's URL fills desc. adType is the 1-based position, so three ads get 1,
    * 2 and 3.
    */
   static ArrayList<AdInfo> convertFeedAds(List<TTFeedAd> ttFeedAds, ConfigResponse.AdConfigItem adData) {
      ArrayList<AdInfo> ads = new ArrayList<>();
      if (ttFeedAds != null && ttFeedAds.size() > 0) {
         for(int i = 0; i < ttFeedAds.size(); ++i) {
            TTNativeAd ttFeedAd = ttFeedAds.get(i);
            AdInfo adInfo = new AdInfo();
            adInfo.setAdId(ttFeedAd.getDescription());
            adInfo.setIcon(ttFeedAd.getIcon().getImageUrl());
            adInfo.setDesc(((TTImage)ttFeedAd.getImageList().get(0)).getImageUrl());
            adInfo.setTitle(ttFeedAd.getTitle());
            adInfo.setPlatform("ttzxr");
            adInfo.setAdData(ttFeedAd);
            adInfo.setAdType(i + 1);
            adInfo.setListener(adData);
            ads.add(adInfo);
         }
      }

      return ads;
   }

   /**
    * show and load do nothing, because the request is made from the constructor.
    */
   @Override
   public void show() {
   }

   @Override
   public void load() {
   }
}
