/*
 * Starts one ad load through the GDT SDK for the slot named by the suffix given to the
 * constructor, after a RollbackChecker gate; the constructor does all of this work. Load results
 * go to companion listener classes. These report statistics, forward events to the app listeners
 * and, on failure, call findNextAd and dispatchPlatform to hand the request to the next config.
 * The listeners reach this adapter's private state through the static get and set helpers. Later,
 * load displays a loaded interstitial or reward video, and show closes the interstitial and
 * destroys the banner.
 */
package com.my.adpoymer.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.my.adpoymer.manager.BannerManager;
import com.my.adpoymer.manager.InsertManager;
import com.my.adpoymer.manager.VideoManager;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.model.NativeAdDataImpl;
import com.my.adpoymer.util.AdRequestChecker.RollbackChecker;
import com.my.adpoymer.util.BiddingUtil;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.ArrayList;
import java.util.List;

public class SplashAdapter2 extends BaseAdLoader {
    /**
     * These static accessors let the listener classes in this package read and update private
     * fields, for example RewardVideoListener storing the eCPM. Each setter returns the value it
     * stores.
     */
    public static SplashAD getSplashAd(SplashAdapter2 splashAdapter2) {
        return splashAdapter2.splashAd;
    }

    public static ConfigResponse.AdConfigItem getAdData(SplashAdapter2 splashAdapter2) {
        return splashAdapter2.adData;
    }

    public static boolean isCached(SplashAdapter2 splashAdapter2) {
        return splashAdapter2.cached;
    }

    public static UnifiedInterstitialAD getInterstitialAd(SplashAdapter2 splashAdapter2) {
        return splashAdapter2.interstitialAd;
    }

    public static int getEcpm(SplashAdapter2 splashAdapter2) {
        return splashAdapter2.ecpm;
    }

    public static UnifiedBannerView getBannerView(SplashAdapter2 splashAdapter2) {
        return splashAdapter2.bannerView;
    }

    public static NativeExpressAD getNativeExpressAd(SplashAdapter2 splashAdapter2) {
        return splashAdapter2.nativeExpressAd;
    }

    public static Boolean getShownFlag(SplashAdapter2 splashAdapter2) {
        return splashAdapter2.shownFlag;
    }

    public static RewardVideoAD getRewardVideoAd(SplashAdapter2 splashAdapter2) {
        return splashAdapter2.rewardVideoAd;
    }

    public static NativeUnifiedAD getNativeUnifiedAd(SplashAdapter2 splashAdapter2) {
        return splashAdapter2.nativeUnifiedAd;
    }

    public static ArrayList convertNativeAds(SplashAdapter2 splashAdapter2, List list, ConfigResponse.AdConfigItem adConfigItem) {
        return splashAdapter2.toNativeAdDataList(list, adConfigItem);
    }

    private Activity activity;
    /**
     * Only the ad object matching the slot suffix is created; load and show check each one for
     * null before using it.
     */
    private SplashAD splashAd;
    private RewardVideoAD rewardVideoAd;
    private UnifiedInterstitialAD interstitialAd;
    private UnifiedBannerView bannerView;
    private NativeUnifiedAD nativeUnifiedAd;
    private NativeExpressAD nativeExpressAd;
    private Boolean shownFlag;
    /**
     * A value of 0 means no price is recorded, and load skips the bidding notification while it
     * stays 0.
     */
    private int ecpm;
    private boolean cached;
    /**
     * The config this adapter was built for. Listeners read it through getAdData for rollback
     * checks and failure reports.
     */
    private ConfigResponse.AdConfigItem adData;

    public SplashAdapter2(Context context, String str, Object obj, String str2, ConfigResponse.AdConfigItem adConfigItem, ViewGroup viewGroup, List<ConfigResponse.AdConfigItem> list, InsertManager insertManager, VideoManager videoManager, BannerManager bannerManager, ViewGroup viewGroup2, int position) {
        super(context, str, str2, adConfigItem, "", obj, list, viewGroup, insertManager, videoManager, bannerManager, viewGroup2);
        // shownFlag is a boxed Boolean, so without this assignment it would start as null rather
        // than false.
        this.shownFlag = false;
        this.ecpm = 0;
        this.cached = false;
        try {
            // Everything from SDK init onward is inside the try. Any exception, such as a
            // ClassCastException when context is not an Activity, drops to the catch block, which
            // tries the next config.
            GDTAdSdk.init(context, this.appId);
            this.activity = (Activity) context;
            this.adData = adConfigItem;
            // The suffix picks the loader: _open, _insert, _banner, _natives or _video. An unknown
            // suffix passes the check but starts nothing and sends no callback.
            if (RollbackChecker.check(context, this.adCodeId, str2, adConfigItem.getClimv())) {
                if (str2.equals("_open")) {
                    // position serves as both the sort index and the splash wait. For example, 500
                    // waits 2000 ms and 3500 waits 3500 ms.
                    this.adData.setSortIndex(position);
                    // the splash fetch waits at least 2000 ms
                    loadSplash(position <= 2000 ? 2000 : position);
                } else if (str2.equals("_insert")) {
                    loadInterstitial();
                } else if (str2.equals("_banner")) {
                    loadBanner();
                } else if (str2.equals("_natives")) {
                    // Local configs get a template express ad and others get a self-rendered
                    // unified ad. Both receive position as their load argument.
                    if (adConfigItem.isLocal()) {
                        loadNativeExpress(adConfigItem, position);
                    } else {
                        loadNativeUnified(adConfigItem, position);
                    }
                } else if (str2.equals("_video")) {
                    loadRewardVideo(adConfigItem, videoManager);
                }
            } else {
                // When the check fails, the next config is tried first. The slot's listener gets
                // no_fill only when no config is left.
                ConfigResponse.AdConfigItem findNextAd = this.findNextAd();
                if (findNextAd != null) {
                    this.dispatchPlatform(context, findNextAd, insertManager, this.videoManager, bannerManager, 0);
                } else if (str2.equals("_open")) {
                    this.spreadListener.onAdFailed("no_fill");
                } else if (str2.equals("_insert")) {
                    this.insertListener.onAdFailed("no_fill");
                } else if (str2.equals("_banner")) {
                    this.bannerListener.onAdFailed("no_fill");
                } else if (str2.equals("_natives")) {
                    this.nativeListener.onAdFailed("no_fill");
                } else if (str2.equals("_video")) {
                    this.videoListener.onAdFailed("no_fill");
                }
                // This fl report runs in both cases, after a fallback dispatch as well as after a
                // no_fill callback; the catch path below sends no report.
                this.reportStatistics(ClientParam.StatisticsType.fl, this.adData, "21001", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ConfigResponse.AdConfigItem findNextAd = this.findNextAd();
            if (findNextAd != null) {
                this.dispatchPlatform(context, findNextAd, insertManager, this.videoManager, bannerManager, 0);
            } else if (str2.equals("_open")) {
                this.spreadListener.onAdFailed("no_fill");
            } else if (str2.equals("_insert")) {
                this.insertListener.onAdFailed("no_fill");
            } else if (str2.equals("_banner")) {
                this.bannerListener.onAdFailed("no_fill");
            } else if (str2.equals("_natives")) {
                this.nativeListener.onAdFailed("no_fill");
            } else if (str2.equals("_video")) {
                this.videoListener.onAdFailed("no_fill");
            }
        }
    }

    public static boolean setCached(SplashAdapter2 splashAdapter2, boolean flag) {
        splashAdapter2.cached = flag;
        return flag;
    }

    public static int setEcpm(SplashAdapter2 splashAdapter2, int i) {
        splashAdapter2.ecpm = i;
        return i;
    }

    public static Boolean setShownFlag(SplashAdapter2 splashAdapter2, Boolean bool) {
        splashAdapter2.shownFlag = bool;
        return bool;
    }

    private void loadSplash(int k) {
        splashAd = new SplashAD(this.activity, this.adCodeId, new GdtZoomOutListener(this), k);
        splashAd.fetchAdOnly();
    }

    private void loadRewardVideo(ConfigResponse.AdConfigItem adConfigItem, VideoManager videoManager) {
        rewardVideoAd = new RewardVideoAD(this.context, this.adCodeId, new RewardVideoListener(this, adConfigItem, videoManager), false);
        rewardVideoAd.loadAD();
    }

    private void loadNativeUnified(ConfigResponse.AdConfigItem adConfigItem, int i) {
        nativeUnifiedAd = new NativeUnifiedAD(this.context, this.adCodeId, new NativeLoadListener(this, adConfigItem, i));
        // The position argument is passed to loadData as is, and NativeLoadListener keeps it so
        // that a fallback reuses the same position.
        nativeUnifiedAd.loadData(i);
    }

    private ArrayList<NativeAdDataImpl> toNativeAdDataList(List<NativeUnifiedADData> list, ConfigResponse.AdConfigItem adConfigItem) {
        ArrayList<NativeAdDataImpl> arrayList = new ArrayList<>();
        // A null or empty list gives an empty result instead of throwing.
        if (list == null || list.size() <= 0) {
            return arrayList;
        }
        int i = 0;
        while (i < list.size()) {
            NativeUnifiedADData nativeUnifiedADData = list.get(i);
            NativeAdDataImpl nativeAdDataImpl = new NativeAdDataImpl();
            nativeAdDataImpl.setDesc(nativeUnifiedADData.getDesc());
            nativeAdDataImpl.setIconUrl(nativeUnifiedADData.getIconUrl());
            nativeAdDataImpl.setImgUrl(nativeUnifiedADData.getImgUrl());
            nativeAdDataImpl.setTitle(nativeUnifiedADData.getTitle());
            nativeAdDataImpl.setPlatform("zxrold");
            nativeAdDataImpl.setAppAd(nativeUnifiedADData.isAppAd());
            nativeAdDataImpl.setAdObject(nativeUnifiedADData);
            // i is incremented before setIndex, so indexes start at 1: three ads get 1, 2 and 3.
            i++;
            nativeAdDataImpl.setIndex(i);
            nativeAdDataImpl.setClickable(false);
            nativeAdDataImpl.setConfig(adConfigItem);
            nativeAdDataImpl.setAdType(nativeUnifiedADData.getAdPatternType());
            nativeAdDataImpl.setLogoUrl("http://resource.example/img/ssp/logos/gdt_logo.png");
            arrayList.add(nativeAdDataImpl);
        }
        return arrayList;
    }

    private void loadNativeExpress(ConfigResponse.AdConfigItem adConfigItem, int i) {
        ADSize aDSize;
        float width;
        float height;
        // The scale pair is used unless both values are exactly 0, in which case the configured
        // width and height are used instead. For example, scale 0 by 0 with a width of 320.7 and a
        // height of 0 gives 320.7 by 0.
        if (adConfigItem.getScaleX() == 0.0f && adConfigItem.getScaleY() == 0.0f) {
            width = adConfigItem.getWidth();
            height = adConfigItem.getHeight();
        } else {
            width = adConfigItem.getScaleX();
            height = adConfigItem.getScaleY();
        }
        // Negative values give ADSize(-1, -2), and a zero height keeps the width with -2;
        // otherwise both values are truncated to int. For example, 320.7 by 0 gives ADSize(320,
        // -2), and 300.9 by 250.2 gives ADSize(300, 250).
        if (width < 0.0f || height < 0.0f) {
            aDSize = new ADSize(-1, -2);
        } else if (height == 0.0f) {
            aDSize = new ADSize((int) width, -2);
        } else {
            aDSize = new ADSize((int) width, (int) height);
        }
        this.nativeExpressAd = new NativeExpressAD(this.context, aDSize, this.adCodeId, new NativeExpressAdListener(this, adConfigItem));
        this.nativeExpressAd.loadAD(i);
    }

    private void loadBanner() {
        // The banner is attached to secondaryContainer before loadAD. If secondaryContainer is
        // null, the resulting exception sends the constructor's catch to the next config.
        this.bannerView = new UnifiedBannerView((Activity) this.context, this.adCodeId, new BannerAdListener(this));
        this.bannerView.setId(627555);
        this.secondaryContainer.addView(this.bannerView, createBannerLayoutParams());
        this.bannerView.setRefresh(primaryId);
        this.bannerView.loadAD();
    }

    private FrameLayout.LayoutParams createBannerLayoutParams() {
        Point point = new Point();
        Activity activity = (Activity) this.context;
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        // The height is the width divided by 6.4 and rounded. A 1080 px wide display gives 1080 /
        // 6.4 = 168.75, so the frame is 1080 by 169.
        return new FrameLayout.LayoutParams(point.x, Math.round((float) point.x / 6.4f));
    }

    private void loadInterstitial() {
        this.interstitialAd = new UnifiedInterstitialAD((Activity) this.context, this.adCodeId, new InterstitialListener(this));
        // The video option is applied after construction and before loadAD.
        applyVideoOption();
        this.interstitialAd.loadAD();
    }

    private void applyVideoOption() {
        VideoOption build = new VideoOption.Builder().setAutoPlayMuted(true).setAutoPlayPolicy(1).setDetailPageMuted(true).build();
        this.interstitialAd.setVideoOption(build);
    }

    /**
     * Displays whatever was loaded: the interstitial if present, then the reward video if present
     * and not yet shown. With a nonzero ecpm, BiddingUtil is set to mode 0 and given the price
     * before each show.
     */
    @Override
    public void load() {
        UnifiedInterstitialAD unifiedInterstitialAD = this.interstitialAd;
        if (unifiedInterstitialAD != null) {
            if (this.ecpm != 0) {
                BiddingUtil.setMode(0);
                BiddingUtil.notifyBidding(this.interstitialAd, this.ecpm);
            }
            unifiedInterstitialAD.show(this.activity);
        }
        RewardVideoAD rewardVideoAD = this.rewardVideoAd;
        if (rewardVideoAD != null && !rewardVideoAD.hasShown()) {
            if (this.ecpm != 0) {
                BiddingUtil.setMode(0);
                BiddingUtil.notifyBidding(this.rewardVideoAd, this.ecpm);
            }
            this.rewardVideoAd.showAD();
        }
    }

    /**
     * Tears down instead of displaying. It closes the interstitial and destroys the banner, and
     * clears bannerManager.adapter so the manager no longer refers to this adapter.
     */
    @Override
    public void show() {
        UnifiedInterstitialAD unifiedInterstitialAD = this.interstitialAd;
        if (unifiedInterstitialAD != null) {
            unifiedInterstitialAD.close();
        }
        UnifiedBannerView unifiedBannerView = this.bannerView;
        if (unifiedBannerView != null) {
            unifiedBannerView.destroy();
            this.bannerManager.adapter = null;
        }
    }
}
