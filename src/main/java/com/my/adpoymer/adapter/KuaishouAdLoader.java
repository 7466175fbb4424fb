package com.my.adpoymer.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;
import com.my.adpoymer.interfaces.BannerListener;
import com.my.adpoymer.interfaces.InsertListener;
import com.my.adpoymer.manager.BannerManager;
import com.my.adpoymer.manager.InsertManager;
import com.my.adpoymer.manager.VideoManager;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.util.AdRequestChecker;
import com.my.adpoymer.view.BannerAdView;
import com.my.adpoymer.view.InsertAdPopup;
import com.my.adpoymer.view.InsertAdView;
import com.my.adpoymer.view.InsertAdView2;

import java.util.List;

/**
 * 描述：快手
 */
public class KuaishouAdLoader extends BaseAdLoader {
    //展示广告信息流
    private InsertAdView2 splashView;
    //信息流
    private InsertAdView nativeView;
    //横幅广告
    private BannerAdView bannerView;
    //插屏广告弹窗
    private InsertAdPopup interstitialView;
    //插屏广告回调
    private InsertListener insertCallback = new InsertAdForwarder(this);
    //横幅广告回调
    private BannerListener bannerCallback = new BannerAdForwarder(this);
    //广告数据
    private ConfigResponse.AdConfigItem adData;

    public KuaishouAdLoader(Context context, String posId, Object codeId, String adType, ConfigResponse.AdConfigItem adData,
                            ViewGroup container, List<ConfigResponse.AdConfigItem> adConfigItem, InsertManager insertManager,
                            VideoManager videoManager, BannerManager bannerManager,ViewGroup bannerContainer, int viewType) {
        super(context, posId, adType, adData, "kuaishouzxr",
                codeId, adConfigItem, container, insertManager, videoManager, bannerManager,bannerContainer);
        this.adData = adData;
        //初始化SDK
        initKsSdk(context);
        this.adData.setExtraData(String.valueOf(adData.getEstimatedPrice()));
        if (AdRequestChecker.RollbackChecker.check(context, this.adCodeId, adType, adData.getClimv())) {
            loadKsNativeAd();
        } else {
            handleLoadFailure(adType, adData.getRequestCount(), "no_fill");
            reportStatistics(ClientParam.StatisticsType.fl, adData, "21001", null);
        }
    }

    public static ConfigResponse.AdConfigItem getAdData(KuaishouAdLoader kuaishouAdLoader) {
        return kuaishouAdLoader.adData;
    }

    public static BannerAdView getBannerView(KuaishouAdLoader kuaishouAdLoader) {
        return kuaishouAdLoader.bannerView;
    }

    public static BannerListener getBannerCallback(KuaishouAdLoader kuaishouAdLoader) {
        return kuaishouAdLoader.bannerCallback;
    }

    public static InsertAdView getNativeView(KuaishouAdLoader kuaishouAdLoader) {
        return kuaishouAdLoader.nativeView;
    }

    public static InsertListener getInsertCallback(KuaishouAdLoader kuaishouAdLoader) {
        return kuaishouAdLoader.insertCallback;
    }

    public static void forwardLoadFailure(KuaishouAdLoader loader, String adType, int times, String err) {
        loader.handleLoadFailure(adType, times, err);
    }

    @Override
    public void load() {
        //展示信息流广告
        if (nativeView != null) {
            this.nativeView.show();
        }
        //展示插屏广告
        if (interstitialView != null) {
            interstitialView.show();
        }
        //展示闪屏广告
        if (splashView != null) {
            this.splashView.showAd();
        }
    }

    @Override
    public void show() {
    }

    public static BannerAdView setBannerView(KuaishouAdLoader kuaishouAdLoader, BannerAdView bannerAdView) {
        kuaishouAdLoader.bannerView = bannerAdView;
        return bannerAdView;
    }

    public static InsertAdView setNativeView(KuaishouAdLoader kuaishouAdLoader, InsertAdView insertAdView) {
        kuaishouAdLoader.nativeView = insertAdView;
        return insertAdView;
    }

    public static InsertAdPopup setInterstitialView(KuaishouAdLoader kuaishouAdLoader, InsertAdPopup insertAdPopup) {
        kuaishouAdLoader.interstitialView = insertAdPopup;
        return insertAdPopup;
    }

    public static InsertAdView2 setSplashView(KuaishouAdLoader kuaishouAdLoader, InsertAdView2 insertAdView2) {
        kuaishouAdLoader.splashView = insertAdView2;
        return insertAdView2;
    }

    private void loadKsNativeAd() {
        KsScene mKsScene = new KsScene.Builder(Long.parseLong(this.adCodeId)).build();
        //判断广告类型
        if (adTypeKey.equals("_open")) {
            mKsScene.setAdNum(1);
        } else if (adTypeKey.equals("_insert")) {
            if (adData.getDrawType() == 4) {
                mKsScene.setAdNum(2);
            } else {
                mKsScene.setAdNum(1);
            }
        } else {
            mKsScene.setAdNum(adData.getRequestCount());
        }
        KsAdSDK.getLoadManager().loadNativeAd(mKsScene, new KsAdLoadListener(this));
    }

    private void handleLoadFailure(String adType, int times, String err) {
        ConfigResponse.AdConfigItem nextAd = findNextAd();
        if (nextAd != null) {
            dispatchPlatform(context, nextAd, insertManager, videoManager, bannerManager,times);
        } else if (adType.equals("_natives")) {
            nativeListener.onAdFailed("" + err);
        } else if (adType.equals("_open")) {
            spreadListener.onAdFailed("" + err);
        } else if (adType.equals("_banner")) {
            bannerListener.onAdFailed("" + err);
        } else if (adType.equals("_insert")) {
            insertListener.onAdFailed("" + err);
        }
    }

    public void initKsSdk(Context context) {
        KsAdSDK.init(context, new SdkConfig.Builder().appId(this.appId).appName("my_sdk").showNotification(true).debug(false).build());
    }

}
