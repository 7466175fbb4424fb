package com.my.adpoymer.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.my.adpoymer.interfaces.BannerListener;
import com.my.adpoymer.interfaces.InsertListener;
import com.my.adpoymer.manager.BannerManager;
import com.my.adpoymer.manager.InsertManager;
import com.my.adpoymer.manager.VideoManager;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.view.BannerAdView;
import com.my.adpoymer.view.InsertAdPopup;
import com.my.adpoymer.view.InsertAdView;
import com.my.adpoymer.view.InsertAdView2;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.List;

/**
 * 广告请求处理类
 * 负责处理广告请求、回调和防回传逻辑
 */
public class NativeAdController extends BaseAdLoader {
    
    private InsertAdView insertAdView; // Insert ad view
    private BannerAdView bannerAdView; // Banner ad view
    private InsertListener insertListener2; // Insert listener
    private BannerListener bannerListener2; // Banner listener
    private ConfigResponse.AdConfigItem adModel; // Ad configuration model

    private InsertAdPopup falconAdView;

    private InsertAdView2 templateView;

    private NativeUnifiedAD nativeAD; // Native unified ad



    public NativeAdController(Context context, String posId, Object view, String adType, ConfigResponse.AdConfigItem adConfig,
                              ViewGroup container, List<ConfigResponse.AdConfigItem> adConfigList, InsertManager insertManager, 
                              VideoManager videoManager, BannerManager bannerManager, ViewGroup secondaryContainer, int groupId) {
        super(context, posId, adType, adConfig, "", view, adConfigList, container, insertManager, videoManager, bannerManager, secondaryContainer);
        this.insertListener2 = new InsertListenerDelegate(this); // Initialize insert listener
        this.bannerListener2 = new BannerListenerDelegate(this); // Initialize banner listener
        this.adModel = adConfig; // Set ad model
        
        try {
            GDTAdSdk.init(context, appId); // Initialize GDT ad SDK
            // Load only when the checker allows a request, otherwise report no fill
            if(com.my.adpoymer.util.AdRequestChecker.RollbackChecker.check(context,adCodeId, adType,adConfig.getClimv())){

                loadAd(adType, adConfig, adConfig.getRequestCount()); 
            }else{
                handleFailure(adType, adConfig.getRequestCount(), "no_fill");
                this.reportStatistics(ClientParam.StatisticsType.fl, adConfig,"21001",null);
            }

        } catch (Exception e) {
            e.printStackTrace(); // Print stack trace for exception
        }
    }

    /*
     *@description Load advertising
     */
    private void loadAd(String adType, ConfigResponse.AdConfigItem adConfig, int adIndex) {
        adConfig.setBidPrice(adConfig.getEstimatedPrice());
        nativeAD = new NativeUnifiedAD(context, adCodeId, new NativeAdLoadListener(this,adConfig,adType));
        if (adType.equals("_open")) {
            nativeAD.loadData(1);
        } else {
            nativeAD.loadData(adConfig.getRequestCount()); // Load data
        }

    }

    /*
     *@description 处理广告请求失败
     */
    private void handleFailure(String adType, int groupId, String errorCode) {
        ConfigResponse.AdConfigItem nextAd = findNextAd(); // Get next ad
        if (nextAd != null) {
            dispatchPlatform(context, nextAd, insertManager, videoManager, bannerManager, groupId); // Dispatch to next platform
        } else {
            if (adType.equals("_natives")) {
                nativeListener.onAdFailed("" + errorCode); // Notify failure for native ads
            } else if (adType.equals("_open")) {
                spreadListener.onAdFailed("" + errorCode); // Notify failure for spread ads
            } else if (adType.equals("_banner")) {
                bannerListener.onAdFailed("" + errorCode); // Notify failure for banner ads
            } else if (adType.equals("_insert")) {
                insertListener.onAdFailed("" + errorCode); // Notify failure for insert ads
            } else if (adType.equals("_float")) {
                floatWinListener.onAdFailed("" + errorCode); // Notify failure for floating-window ads
            }
        }
    }
    /*
     *@description Close advertising
     */
    @Override
    public void show() {
        if (insertAdView != null) {
            insertAdView.dismiss2(); // Close insert ad view
            insertManager.adapter = null; // Reset insert manager adapter
        }
        if(falconAdView!=null){
            falconAdView.dismiss();
        }
        if(templateView!=null){
            templateView.dismissPopup();
        }
    }

    @Override
    public void load() {
        if (insertAdView != null) {
            insertAdView.show(); // Show insert ad view
        }
        if(falconAdView!=null){
            falconAdView.show();
        }

        if(templateView!=null){
            templateView.showAd();
        }

    }

    /*
     *@description Get advertising model
     */
    public static ConfigResponse.AdConfigItem getAdModel(NativeAdController instance) {
        return instance.adModel; // Return ad model
    }

    /*
     *@description Get advertising listeners
     */
    public static InsertListener getInsertListener(NativeAdController instance) {
        return instance.insertListener2; // Return insert listener
    }


    /*
     *@description Set banner ad view
     */
    public static BannerAdView setBannerAdView(NativeAdController instance, BannerAdView bannerAdView) {
        instance.bannerAdView = bannerAdView; // Set banner ad view
        return instance.bannerAdView; // Return banner ad view
    }
    /*
     *@description Set insert ad view
     */
    public static InsertAdView setInsertAdView(NativeAdController instance, InsertAdView insertAdView) {
        instance.insertAdView = insertAdView; // Set insert ad view
        return instance.insertAdView; // Return insert ad view
    }

    public static InsertAdPopup setFalconAdView(NativeAdController instance, InsertAdPopup falconAdView){
        instance.falconAdView = falconAdView;
        return instance.falconAdView;
    }
    public static BannerAdView getBannerAdView(NativeAdController instance) {
        return instance.bannerAdView; // Return banner ad view
    }

    /*
     *@description Get banner ad listener
     */
    public static BannerListener getBannerListener(NativeAdController instance) {
        return instance.bannerListener2; // Return banner listener
    }

    /*
     *@description Get insert ad view
     */
    public static InsertAdView getInsertAdView(NativeAdController instance) {
        return instance.insertAdView; // Return insert ad view
    }

    /*
     *@description Get native unified ad
     */
    public static NativeUnifiedAD getNativeAD(NativeAdController instance) {
        return instance.nativeAD; // Return native unified ad
    }

    /*
     *@description Handle ad request failure
     */
    public static void handleLoadFailure(NativeAdController instance, String adType, int groupId, String errorCode) {
        instance.handleFailure(adType, groupId, errorCode); // Call the failure handling method
    }


    public static InsertAdView2 setTemplateView(NativeAdController instance, InsertAdView2 templateView) {
        instance.templateView = templateView;
        return instance.templateView;
    }
}
