/*
 * Loads ads for one placement from the KsAdSDK library inside a BaseAdLoader slot and hands the
 * results to separate listener classes. The constructor initializes the SDK and stores the
 * estimated price as extra data. If RollbackChecker allows the request, it starts the loader that
 * matches adTypeKey. Otherwise it passes the slot to the next configured platform through
 * dispatchPlatform, or reports no_fill, and records a failure statistic. Load listeners store
 * reward-video and interstitial objects through the static setters, and load() shows them later.
 * Static accessors let those listener classes reach private state.
 */
package com.my.adpoymer.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;
import com.my.adpoymer.manager.BannerManager;
import com.my.adpoymer.manager.InsertManager;
import com.my.adpoymer.manager.VideoManager;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.model.NativeAdDataImpl;
import com.my.adpoymer.util.AdRequestChecker.RollbackChecker;
import com.my.adpoymer.view.BannerAdView;

import java.util.ArrayList;
import java.util.List;

public class KsAdapter extends BaseAdLoader {

    /**
     * Set by setRewardVideoAd from the load listener. It is cleared before each reward load and
     * again after load() shows it.
     */
    private KsRewardVideoAd rewardVideoAd;

    /**
     * Set by setInterstitialAd, and cleared at the start of loadInsertAd so an ad from an earlier
     * load is not shown.
     */
    private KsInterstitialAd interstitialAd;

    private BannerAdView bannerView;
    private ConfigResponse.AdConfigItem adModel;
    private Activity activity;

    public KsAdapter(Context c, String posId, Object adListener, String adTypeKey, ConfigResponse.AdConfigItem model, ViewGroup container, List<ConfigResponse.AdConfigItem> allList,
                     InsertManager manager, VideoManager videoManager, BannerManager bannerManager, ViewGroup secondaryContainer, int adCount) {
        super(c, posId, adTypeKey, model, "kuaishou", adListener, allList, container, manager, videoManager, bannerManager,secondaryContainer);
        adModel = model;
        // The context must be an Activity, or this cast throws ClassCastException. The activity is
        // later used to show reward and interstitial ads and to check isFinishing.
        activity = (Activity) c;
        // The SDK is initialized before any of the load calls below.
        initKsSdk(c);
        adModel.setExtraData(String.valueOf(model.getEstimatedPrice()));


        // An adTypeKey that matches none of these branches starts no load and raises no callback.
        if (RollbackChecker.check(c, adCodeId, adTypeKey, model.getClimv())) {
            if (adTypeKey.equals("_open")) {
                loadOpenAd();
            } else if (adTypeKey.equals("_natives")) {
                // Local configs use the config-feed load and others use the plain native load.
                // Both request adCount ads and pass adCount to their listener.
                if (model.isLocal()) {
                    loadConfigFeedAd(adCount);
                } else {
                    loadNativeAds(adCount);
                }
            } else if (adTypeKey.equals("_float")) {

                loadFloatAd();
            } else if (adTypeKey.equals("_banner")) {

                loadBannerAd();
            } else if (adTypeKey.equals("_video")) {
                loadVideoAd();
            } else if (adTypeKey.equals("_insert")) {
                loadInsertAd();
            }
        } else {
            // When the check fails, the slot moves to the next config. no_fill is reported only
            // when no config remains, and the fl statistic with code 21001 is recorded in both
            // cases.
            ConfigResponse.AdConfigItem nextAd = findNextAd();

            if (nextAd != null) {


                dispatchPlatform(c, nextAd, manager, videoManager, bannerManager, 0);
            } else {
                // Only these five types have a failure callback, so a _float slot with nothing
                // left hears nothing.
                if (adTypeKey.equals("_open")) {
                    spreadListener.onAdFailed("no_fill");
                } else if (adTypeKey.equals("_insert")) {
                    insertListener.onAdFailed("no_fill");
                } else if (adTypeKey.equals("_banner")) {
                    bannerListener.onAdFailed("no_fill");
                } else if (adTypeKey.equals("_natives")) {
                    nativeListener.onAdFailed("no_fill");
                } else if (adTypeKey.equals("_video")) {
                    videoListener.onAdFailed("no_fill");
                }
            }
            reportStatistics(ClientParam.StatisticsType.fl, model, "21001", null);
        }
    }

    public static ConfigResponse.AdConfigItem getAdModel(KsAdapter adapter) {
        return adapter.adModel;
    }

    /**
     * Uses the base class's appId, with debug logging off and notifications shown.
     */
    public void initKsSdk(Context c) {
        KsAdSDK.init(c, new SdkConfig.Builder()
                .appId(appId)
                .appName("my_sdk")
                .showNotification(true)
                .debug(false)
                .build());
    }

    /**
     * 信息流广告
     */
    private void loadNativeAds(int adCount) {
        // Long.parseLong throws NumberFormatException if adCodeId is not numeric. Of the load
        // methods, only loadOpenAd catches it.
        KsScene scene = new KsScene.Builder(Long.parseLong(adCodeId))
                .build();

        scene.setAdNum(adCount);
        KsAdSDK.getLoadManager().loadNativeAd(scene, new KsFeedNativeListener(this, adCount));
    }

    /**
     * 自渲染信息流广告
     */
    private void loadConfigFeedAd(int adCount) {
        KsScene scene = new KsScene.Builder(Long.parseLong(adCodeId))
                .adNum(adCount)
                .build();

        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new FeedAdLoadCallback(this, adCount));
    }

    /**
     * 加载开屏
     */
    private void loadOpenAd() {
        // Any exception here, including a non-numeric adCodeId, is only printed, so no failure
        // reaches spreadListener from this path.
        try {
            KsScene scene = new KsScene.Builder(Long.parseLong(adCodeId))
                    .build();
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new SplashAdLoadCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {

    }

    /**
     * 加载banner广告
     */
    private void loadBannerAd() {
        // Exactly one ad is requested, once in the builder and again through setAdNum.
        KsScene scene = new KsScene.Builder(Long.parseLong(adCodeId))
                .adNum(1)
                .build();


        scene.setAdNum(1);
        KsAdSDK.getLoadManager().loadNativeAd(scene, new KsBannerNativeListener(this));
    }


    /**
     * 加载插屏广告
     */
    private void loadInsertAd() {
        interstitialAd = null;
        KsScene scene = new KsScene.Builder(Long.parseLong(adCodeId))
                .build();
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsInterstitialLoadListener(this));
    }

    /**
     * 加载激励视频广告
     */
    private void loadVideoAd() {
        // The previous ad is dropped before loading, and screen orientation comes from the
        // config's render type.
        rewardVideoAd = null;
        KsScene scene = new KsScene.Builder(Long.parseLong(adCodeId))
                .screenOrientation(adModel.getRenderType())
                .build();

        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsRewardListener(this));
    }

    /**
     * 加载悬浮窗广告
     */
    private void loadFloatAd() {
        // Requests a single native ad that NativeAdLoadCallback turns into the floating view.
        KsScene scene = new KsScene.Builder(Long.parseLong(adCodeId))
                .adNum(1)
                .build();
        scene.setAdNum(1);
        KsAdSDK.getLoadManager().loadNativeAd(scene, new NativeAdLoadCallback(this));
    }


    /**
     * Shows whichever loaded ad is held, checking the reward video first and then the
     * interstitial. After the reward video is shown, the reference is dropped and the video
     * manager points at this adapter. After the interstitial is shown, the insert manager's
     * adapter is cleared. Nothing happens if neither ad has been stored yet.
     */
    @Override
    public void load() {


        if (rewardVideoAd != null) {
            // A null play config is passed through to showRewardVideoAd.
            showRewardVideo(null);
            rewardVideoAd = null;

            videoManager.adapter = this;
        }

        if (interstitialAd != null) {
            // The interstitial video plays with sound disabled.
            showInterstitial(new KsVideoPlayConfig.Builder().videoSoundEnable(false).build());

            insertManager.adapter = null;
        }
    }

    public static KsRewardVideoAd setRewardVideoAd(KsAdapter adapter, KsRewardVideoAd data) {
        adapter.rewardVideoAd = data;
        return adapter.rewardVideoAd;
    }

    private void showRewardVideo(KsVideoPlayConfig config) {
        // A missing ad, or one the SDK no longer reports as enabled, records fl code 40003. It
        // then falls back to the next platform config or, when none is left, fails the video
        // listener with the same code.
        if (rewardVideoAd == null || !rewardVideoAd.isAdEnable()) {
            reportStatistics(ClientParam.StatisticsType.fl, this.adModel, "40003", null);
            ConfigResponse.AdConfigItem nextAd = findNextAd();
            if (nextAd != null) {

                dispatchPlatform(context, nextAd, insertManager, videoManager, bannerManager, 0);
            } else {

                videoListener.onAdFailed("40003");
            }
            //未成功拉取到广告，或广告已超过缓存有效期
            return;
        }
//激励视频广告的激励回调及视频状态回调，均在此设置
        rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoListener(this));
        //展示激励视频广告，activity为展示激励视频的Activity
        rewardVideoAd.showRewardVideoAd(activity, config);
    }

    public static KsInterstitialAd setInterstitialAd(KsAdapter adapter, KsInterstitialAd data) {
        adapter.interstitialAd = data;
        return adapter.interstitialAd;
    }

    private void showInterstitial(KsVideoPlayConfig config) {
        // Does nothing when no interstitial is held.
        if (interstitialAd != null) {
            //插屏广告的交互及视频状态回调，均在此设置
            interstitialAd.setAdInteractionListener(new KsInterstitialInteractionListener(this));
            //展示插屏广告，activity为展示插屏广告的Activity
            interstitialAd.showInterstitialAd(activity, config);
        }
    }

    public static BannerAdView getBannerView(KsAdapter adapter) {
        return adapter.bannerView;
    }

    /**
     * Exposes the private list builder to listener classes and returns a raw ArrayList of
     * NativeAdDataImpl items.
     */
    public static ArrayList buildNativeList(KsAdapter adapter, List list, ConfigResponse.AdConfigItem item) {
        return adapter.buildAdList(list, item);
    }

    /**
     * Lets the splash load callback render through this adapter's private method.
     */
    public static void showSplashAd(KsAdapter adapter, KsSplashScreenAd splashScreenAd) {
        adapter.renderSplash(splashScreenAd);
    }

    /**
     * The SDK view is created even when the activity is finishing, but it is added only while the
     * activity is alive. The container is cleared first so the splash view fills it alone at
     * MATCH_PARENT.
     */
    private void renderSplash(KsSplashScreenAd splashScreenAd) {

        //把开屏view添加到父布局中
        View renderView = splashScreenAd.getView(this.context, new SplashInteractionCallback(this));

        if (!activity.isFinishing()) {
            //把聚合返回的开屏view添加到container中
            container.removeAllViews();
            renderView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(renderView);
        }
    }

    /**
     * Maps each SDK ad to a NativeAdDataImpl, and null or empty input gives an empty list.
     * Interaction type 1 marks an app ad titled with the app name and ad type 2. Anything else is
     * titled with the product name and gets ad type 1. Index is 1-based, so the third ad gets
     * index 3.
     */
    private ArrayList<NativeAdDataImpl> buildAdList(List<KsNativeAd> obj, ConfigResponse.AdConfigItem item) {
        ArrayList<NativeAdDataImpl> mList = new ArrayList<>();
        if (null != obj && obj.size() > 0) {

            for (int i = 0; i < obj.size(); i++) {
                KsNativeAd adItem = obj.get(i);
                NativeAdDataImpl aData = new NativeAdDataImpl();

                aData.setDesc(adItem.getAdDescription());
                aData.setIconUrl(adItem.getAppIconUrl());
                // Only the first image URL is kept, and an ad without images leaves imgUrl unset.
                if (adItem.getImageList() != null && adItem.getImageList().size() > 0) {
                    aData.setImgUrl(adItem.getImageList().get(0).getImageUrl());
                }

                aData.setPlatform("kuaishou");
                if (adItem.getInteractionType() == 1) {
                    aData.setAppAd(true);
                    aData.setTitle(adItem.getAppName());

                } else {
                    aData.setAppAd(false);
                    aData.setTitle(adItem.getProductName());
                }
                aData.setAdObject(adItem);
                aData.setIndex(i + 1);
                // Every item is marked not clickable and given an empty logo URL.
                aData.setClickable(false);
                aData.setConfig(item);
                if (adItem.getInteractionType() == 1) {
                    aData.setAdType(2);
                } else {
                    aData.setAdType(1);
                }

                aData.setLogoUrl("");
                mList.add(aData);
            }
        }
        return mList;
    }

    public static BannerAdView setBannerView(KsAdapter adapter, BannerAdView data) {
        adapter.bannerView = data;
        return adapter.bannerView;
    }
}
