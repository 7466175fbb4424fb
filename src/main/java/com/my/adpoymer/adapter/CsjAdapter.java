/*
 * Loads one ad through the GM mediation SDK for a configured slot and hands each result to a
 * callback object built with this adapter. The constructor initialises config, stores the
 * estimated price in the config's extra data, and then does one of two things. If RollbackChecker
 * allows it, it starts the load method that matches adType. Otherwise it falls through to the next
 * configured ad, or to a "no_fill" failure on that type's listener. Each load method builds a slot
 * with mostly fixed options and registers a callback holding this adapter. The public static
 * accessors expose the private SDK objects and the loading flag outside the class. load() shows a
 * loaded reward ad once, and show() destroys the native ad.
 */
package com.my.adpoymer.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;
import com.my.adpoymer.manager.BannerManager;
import com.my.adpoymer.manager.InsertManager;
import com.my.adpoymer.manager.VideoManager;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ClientParam.StatisticsType;
import com.my.adpoymer.util.AdCheckUtil;
import com.my.adpoymer.util.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CsjAdapter extends BaseAdLoader {
    private com.my.adpoymer.model.ConfigResponse.AdConfigItem adConfig;
    private GMNativeAd nativeAd;
    private GMUnifiedNativeAd unifiedNativeAd;
    private GMRewardAd rewardAd;
    private GMSplashAd splashAd;
    private GMInterstitialFullAd interstitialAd;
    private GMBannerAd bannerAd;
    /**
     * Volatile, so a value written on one thread is seen by reads on another. Within this class it
     * changes only through setLoading.
     */
    private volatile boolean loading = false;
    /**
     * Keeps the VideoManager given to the constructor, which getVideoManager4 returns. load()
     * instead clears the adapter on the inherited videoManager field.
     */
    private VideoManager videoManager4;

    public CsjAdapter(Context context, String str, Object listener, String adType,
                      com.my.adpoymer.model.ConfigResponse.AdConfigItem adItem, ViewGroup parentView,
                      List<com.my.adpoymer.model.ConfigResponse.AdConfigItem> adConfigList, InsertManager insertManager,
                      VideoManager videoManager, BannerManager bannerManager, ViewGroup container2, int count) {
        // The base class gets the platform tag "csjjuhe", while buildNativeAdItems tags each
        // native item "csjjuhezxr".
        super(context, str, adType, adItem, "csjjuhe", listener, adConfigList, parentView, insertManager, videoManager, bannerManager, container2);

        Logger2.logInfo("---TTAdapter--");
        adConfig = adItem;
        videoManager4 = videoManager;
        // Runs before the rollback check and before any load, so whatever AdConfigHelper.init
        // prepares from this config is in place when a slot is built.
        applyConfig();
        // The estimated price is kept as its String.valueOf text in the config's extra data.
        adConfig.setExtraData(String.valueOf(adItem.getEstimatedPrice()));

        // Exceptions from building or starting a request are printed, then the next configured ad
        // is tried, or this type's listener gets a failure. This is the only catch around the
        // native and reward loads.
        try {
            // RollbackChecker.check decides from the context, ad code id, ad type and the config's
            // climv value whether a request may start now. An adType matching none of the five
            // branches starts nothing and reports nothing.
            if (com.my.adpoymer.util.AdRequestChecker.RollbackChecker.check(context, adCodeId, adType, adConfig.getClimv())) {
                if (adType.equals("_video")) {
                    loadRewardAd(adConfig.getAdSpaceId(), adConfig.getRenderType());
                } else if (adType.equals("_open")) {
                    loadSplashAd();
                } else if (adType.equals("_natives")) {
                    // Local configs use loadNativeExpressAd, which is style type 1 and may take
                    // its size from scale values. Other configs use loadNativeAd, which is style
                    // type 2 and takes its size from the config's width and height.
                    if (adItem.isLocal()) {
                        loadNativeExpressAd(count);
                    } else {
                        loadNativeAd(count);
                    }
                } else if (adType.equals("_banner")) {
                    loadBannerAd();
                } else if (adType.equals("_insert")) {
                    loadInterstitialAd();
                }
            } else {
                // When the check refuses, the next configured ad is dispatched with the same
                // managers and a trailing 0. The listener for this adType gets "no_fill" only when
                // no ad is left.
                com.my.adpoymer.model.ConfigResponse.AdConfigItem nextAd = findNextAd();
                if (nextAd != null) {
                    dispatchPlatform(context, nextAd, insertManager, this.videoManager, bannerManager, 0);
                } else if (adType.equals("_open")) {
                    spreadListener.onAdFailed("no_fill");
                } else if (adType.equals("_insert")) {
                    insertListener.onAdFailed("no_fill");
                } else if (adType.equals("_banner")) {
                    bannerListener.onAdFailed("no_fill");
                } else if (adType.equals("_natives")) {
                    nativeListener.onAdFailed("no_fill");
                } else if (adType.equals("_video")) {
                    videoListener.onAdFailed("no_fill");
                }
                // The 21001 failure statistic is sent whether or not a next ad was dispatched. The
                // catch path below sends no statistic.
                reportStatistics(ClientParam.StatisticsType.fl, adConfig, "21001", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            com.my.adpoymer.model.ConfigResponse.AdConfigItem nextAd = findNextAd();
            if (nextAd != null) {
                dispatchPlatform(context, nextAd, insertManager, this.videoManager, bannerManager, 0);
            } else if (adType.equals("_open")) {
                spreadListener.onAdFailed("no_fill");
            } else if (adType.equals("_insert")) {
                insertListener.onAdFailed("no_fill");
            } else if (adType.equals("_banner")) {
                bannerListener.onAdFailed("no_fill");
            } else if (adType.equals("_natives")) {
                nativeListener.onAdFailed("no_fill");
            } else if (adType.equals("_video")) {
                videoListener.onAdFailed("no_fill");
            }
        }

    }

    /**
     * Public static accessors and setters over private fields. Code outside the class that holds
     * this adapter can read the SDK objects and the loading flag, and can replace nativeAd and
     * loading.
     */
    public static com.my.adpoymer.model.ConfigResponse.AdConfigItem getAdConfig(CsjAdapter adapter) {
        return adapter.adConfig;
    }

    public static GMNativeAd getNativeAd(CsjAdapter adapter) {
        return adapter.nativeAd;
    }

    public static boolean isLoading(CsjAdapter adapter) {
        return adapter.loading;
    }

    public static GMSplashAd getSplashAd(CsjAdapter adapter) {
        return adapter.splashAd;
    }

    public static GMBannerAd getBannerAd(CsjAdapter adapter) {
        return adapter.bannerAd;
    }

    public static GMInterstitialFullAd getInterstitialAd(CsjAdapter adapter) {
        return adapter.interstitialAd;
    }

    public static GMRewardAd getRewardAd(CsjAdapter adapter) {
        return adapter.rewardAd;
    }

    public static VideoManager getVideoManager4(CsjAdapter adapter) {
        return adapter.videoManager4;
    }

    public static ArrayList createNativeItems(CsjAdapter adapter, List list, com.my.adpoymer.model.ConfigResponse.AdConfigItem adItem) {
        return adapter.buildNativeAdItems(list, adItem);
    }

    public static void attachNativeAd(CsjAdapter adapter, GMNativeAd ad) {
        adapter.bindNativeAd(ad);
    }

    /**
     * Like setLoading, this returns the value it stored, so a caller can assign and use it in one
     * expression.
     */
    public static GMNativeAd setNativeAd(CsjAdapter adapter, GMNativeAd ad) {
        adapter.nativeAd = ad;
        return ad;
    }

    public static boolean setLoading(CsjAdapter adapter, boolean loading) {
        adapter.loading = loading;
        return loading;
    }


    /**
     * The slot asks for a full-screen image in pixels and gives the request a 4000 ms timeout. The
     * context is cast to Activity, so a non-Activity context throws and the exception is printed
     * and passed on to the constructor.
     */
    private void loadSplashAd() {
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            // splashAd is assigned before loadAd is called, so getSplashAd already returns it
            // while the request is pending.
            splashAd = new GMSplashAd((Activity) context, adConfig.getAdSpaceId());
            //设置开屏广告加载监听器
            splashAd.setAdSplashListener(new SplashAdListener(this));
            //创建开屏广告请求参数AdSlot
            GMAdSlotSplash slotSplash = new GMAdSlotSplash.Builder()
                    .setImageAdSize(width, height)
                    .setTimeOut(4000)
                    .setSplashButtonType(1)
                    .setDownloadType(1)
                    .setBidNotify(true)
                    .setSplashShakeButton(true)//Set up shake splash
                    .build();
            //执行网络请求
            splashAd.loadAd(slotSplash, null, new SplashLoadListener(this));
        } catch (Exception e) {
            e.printStackTrace();
            // Wrapping in RuntimeException lets the exception leave the method unchecked. The
            // constructor's catch (Exception) still catches it and falls back to the next ad or
            // "no_fill".
            throw new RuntimeException(e);
        }
    }


    private void loadInterstitialAd() {
        try {
            // Needs an Activity context like the splash load. A failed cast or build is printed
            // and passed on to the constructor.
            interstitialAd = new GMInterstitialFullAd((Activity) context, adConfig.getAdSpaceId());
            // The request carries one custom-data entry. Image size 600x600, volume 0.5, the
            // reward name, a reward amount of 3 and orientation 2 are fixed here and not read from
            // adConfig.
            HashMap<String, String> extraGdt = new HashMap<>();
            extraGdt.put("gdt", "gdt custom data");
            GMAdSlotInterstitialFull interstitialFullAdslot = new GMAdSlotInterstitialFull.Builder()
                    .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                    .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                    .setImageAdSize(600, 600)
                    .setVolume(0.5f)
                    .setUserID("user123")
                    .setCustomData(extraGdt)
                    .setRewardName("金币") //奖励的名称
                    .setRewardAmount(3)   //奖励的数量
                    .setOrientation(2)
                    .setBidNotify(true)
                    .build();
            // interstitialAd is set before loadAd, so getInterstitialAd returns it as soon as the
            // request starts.
            interstitialAd.loadAd(interstitialFullAdslot, new InterstitialFullAdLoadCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }


    private void applyConfig() {
        // Thin wrapper over AdConfigHelper.init, called only from the constructor.
        com.my.adpoymer.config.AdConfigHelper.init(context, adConfig);
    }


    private void loadBannerAd() {
        try {
            // Needs an Activity context. The exception is printed and passed on to the constructor.
            bannerAd = new GMBannerAd((Activity) context, adConfig.getAdSpaceId());
            //设置Banner加载监听
            bannerAd.setAdBannerListener(new BannerAdListenerAdapter(this));

            // The logo for the GMAdSlotGDTOption is sized 40 by 13 through AdCheckUtil.dp and
            // pinned top right. Both native loads use the same size pinned bottom right.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(AdCheckUtil.dp(context, 40.0F), AdCheckUtil.dp(context, 13.0F), Gravity.RIGHT | Gravity.TOP);
            GMAdSlotGDTOption.Builder builder = GMAdOptionUtil.getGMAdSlotGDTOption().setNativeAdLogoParams(lp);
            // The width follows AdCheckUtil.getScreenWidth, with a fixed height of 50 and banner
            // size 6. The close button is allowed and the sound is muted.
            GMAdSlotBanner bannerAdSize = new GMAdSlotBanner
                    .Builder()
                    .setBannerSize(6)
                    .setImageAdSize(AdCheckUtil.getScreenWidth(context), 50)
                    .setAllowShowCloseBtn(true)
                    .setGMAdSlotGDTOption(builder.build())
                    .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
                    .setMuted(true)
                    .build();
            //执行网络请求
            bannerAd.loadAd(bannerAdSize, new BannerAdLoadCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }


    /**
     * Shows the reward ad on the context cast to Activity, then drops the reference and clears
     * videoManager.adapter. A second call does nothing until loadRewardAd runs again, and a call
     * with no reward ad does nothing.
     */
    @Override
    public void load() {
        if (rewardAd != null) {
            rewardAd.showRewardAd((Activity) context);
            rewardAd = null;
            videoManager.adapter = null;
        }
    }

    /**
     * Destroys the current native ad if one is set. The nativeAd field itself is left unchanged.
     */
    @Override
    public void show() {
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
    }

    /**
     * Native request for local configs, with results going to ExpressNativeLoadCallback. count is
     * forwarded as the number of ads to request.
     */
    private void loadNativeExpressAd(int count) {
        unifiedNativeAd = new GMUnifiedNativeAd(context, adConfig.getAdSpaceId());

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(AdCheckUtil.dp(context, 40.0F), AdCheckUtil.dp(context, 13.0F), Gravity.BOTTOM | Gravity.RIGHT);
        float w = 0;
        float h = 0;
        // Scale values are used unless both are 0.0. With scaleX 0, scaleY 0, width 640 and height
        // 320 the slot asks for 640x320. With scaleX 300 and scaleY 0 it asks for 300x0. The int
        // cast truncates, so 300.9 becomes 300.
        if (adConfig.getScaleX() == 0.0f && adConfig.getScaleY() == 0.0f) {
            w = adConfig.getWidth();
            h = adConfig.getHeight();
        } else {
            w = adConfig.getScaleX();
            h = adConfig.getScaleY();
        }
        GMAdSlotGDTOption.Builder builder = GMAdOptionUtil.getGMAdSlotGDTOption().setNativeAdLogoParams(lp);
        GMAdSlotNative gmAdSlotNative = new GMAdSlotNative.Builder()
                .setGMAdSlotGDTOption(builder.build())
                .setAdStyleType(1)
                .setImageAdSize((int) w, (int) h)
                .setAdCount(count)
                .build();
        //执行广告加载
        unifiedNativeAd.loadAd(gmAdSlotNative, new ExpressNativeLoadCallback(this));
    }


    /**
     * Native request for non-local configs: style type 2, size taken directly from the config's
     * width and height, and results sent to InsertNativeLoadCallback.
     */
    private void loadNativeAd(int count) {
        unifiedNativeAd = new GMUnifiedNativeAd(context, adConfig.getAdSpaceId());

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(AdCheckUtil.dp(context, 40.0F), AdCheckUtil.dp(context, 13.0F), Gravity.BOTTOM | Gravity.RIGHT);
        GMAdSlotGDTOption.Builder builder = GMAdOptionUtil.getGMAdSlotGDTOption().setNativeAdLogoParams(lp);
        GMAdSlotNative gmAdSlotNative = new GMAdSlotNative.Builder()
                .setGMAdSlotGDTOption(builder.build())
                .setAdStyleType(2)
                .setImageAdSize(adConfig.getWidth(), adConfig.getHeight())
                .setAdCount(count)
                .build();
        //执行广告加载
        unifiedNativeAd.loadAd(gmAdSlotNative, new InsertNativeLoadCallback(this));
    }


    /**
     * Wraps each SDK native ad in a NativeAdDataImpl. Null or empty input returns a new empty
     * list, never null.
     */
    private ArrayList<com.my.adpoymer.model.NativeAdDataImpl> buildNativeAdItems(List<GMNativeAd> adsList, com.my.adpoymer.model.ConfigResponse.AdConfigItem adItem) {
        ArrayList<com.my.adpoymer.model.NativeAdDataImpl> nativeList = new ArrayList<>();
        if (adsList == null || adsList.size() <= 0) {
            return nativeList;
        }
        for (int i = 0; i < adsList.size(); i++) {
            GMNativeAd ad = adsList.get(i);
            com.my.adpoymer.model.NativeAdDataImpl drawAdObject = new com.my.adpoymer.model.NativeAdDataImpl();
            drawAdObject.setDesc(ad.getDescription());
            drawAdObject.setIconUrl(ad.getIconUrl());
            drawAdObject.setImgUrl(ad.getImageUrl());
            drawAdObject.setTitle(ad.getTitle());
            drawAdObject.setPlatform("csjjuhezxr");
            // An item is flagged as an app ad exactly when the SDK ad reports app info.
            if (ad.getNativeAdAppInfo() != null) {
                drawAdObject.setAppAd(true);
            } else {
                drawAdObject.setAppAd(false);
            }
            drawAdObject.setAdObject(ad);
            // Indexes are 1-based and follow list order, so three ads get indexes 1, 2 and 3.
            drawAdObject.setIndex(i + 1);
            // Every item starts not clickable and carries the adItem argument as its config, with
            // the SDK ad kept as its ad object.
            drawAdObject.setClickable(false);
            drawAdObject.setConfig(adItem);
            drawAdObject.setAdType(ad.getInteractionType());
            drawAdObject.setLogoUrl("http://cdn.example/img/ssp/logos/my_logo.png");
            nativeList.add(drawAdObject);
        }
        return nativeList;
    }

    //========setDislikeListener反馈不感兴趣====================
    private void setDislikeListener(GMNativeAd ad) {
        final GMNativeAd nativeAd = ad;

        // The Activity cast throws ClassCastException for any other kind of context.
        nativeAd.setDislikeCallback((Activity) context, new DislikeListener(this, ad));
    }

    //===============信息流广告绑定==================
    private void bindNativeAd(GMNativeAd ad) {
        // The native listener is attached before the dislike callback, so it stays attached even
        // if setDislikeListener throws on the Activity cast.
        ad.setNativeAdListener(new ExpressAdListener(this));
        setDislikeListener(ad);
    }


    /**
     * orientation is the config's render type as passed by the constructor. There is no try here,
     * so a failed cast or build goes straight to the constructor's catch.
     */
    private void loadRewardAd(String mSlotId, int orientation) {
        HashMap<String, String> extra = new HashMap<>();
        extra.put("pangle", "pangle media_extra");
        extra.put("gdt", "gdt custom data");
        rewardAd = new GMRewardAd((Activity) context, mSlotId);
        // The request is muted at volume 0, carries two custom-data entries, and uses the config's
        // getAdDesc value as the user id.
        GMAdSlotRewardVideo adslot = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)
                .setVolume(0)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setCustomData(extra)
                .setUserID(adConfig.getAdDesc())
                .setOrientation(orientation)//设置横竖屏
                .build();
        rewardAd.loadAd(adslot, new CsjRewardVideoLoadCallback(this));
    }

}
