/*
 * Receives GDT self-rendered native load results for SplashAdapter2 and keeps the config and
 * position it was created with. On success it records the ad count and network name on the config,
 * reports ar, and then hands the app either plain data objects or ready NativeAdView2 views,
 * depending on isTemplate. On failure or an empty result it reports fl and tries the next config
 * through dispatchPlatform. It calls onAdFailed only when no config is left.
 */
package com.my.adpoymer.adapter;

import app.text.TextHelper;

import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.model.NativeAdDataImpl;
import com.my.adpoymer.view.NativeAdView2;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeLoadListener implements NativeADUnifiedListener {
    public final ConfigResponse.AdConfigItem adData;
    public final int index;
    public final SplashAdapter2 owner;

    public NativeLoadListener(SplashAdapter2 splashAdapter2, ConfigResponse.AdConfigItem adConfigItem, int i) {
        this.owner = splashAdapter2;
        this.adData = adConfigItem;
        this.index = i;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        // A null or empty list counts as a failure with the message no ad and follows the same
        // flow as onNoAD.
        if (list == null || list.size() <= 0) {
            this.owner.reportStatistics(ClientParam.StatisticsType.fl, this.adData, "no ad", null);
            ConfigResponse.AdConfigItem findNextAd = this.owner.findNextAd();
            if (findNextAd != null) {
                // The scale values are copied to the next config so that a fallback native load
                // uses the same size, and index is reused as its position.
                findNextAd.setScaleX(this.adData.getScaleX());
                findNextAd.setScaleY(this.adData.getScaleY());
                BaseAdLoader baseAdLoader = this.owner;
                baseAdLoader.dispatchPlatform(baseAdLoader.context, findNextAd, baseAdLoader.insertManager, baseAdLoader.videoManager, baseAdLoader.bannerManager, this.index);
                return;
            }
            this.owner.nativeListener.onAdFailed("no ad");
            return;
        }
        this.adData.setDataType(list.size());
        if (SplashAdapter2.getNativeUnifiedAd(this.owner).getAdNetWorkName() != null) {
            this.adData.setExtraData(SplashAdapter2.getNativeUnifiedAd(this.owner).getAdNetWorkName());
        }
        this.owner.reportStatistics(ClientParam.StatisticsType.ar, this.adData, "", null);
        if (!this.adData.isTemplate()) {
            ArrayList<NativeAdDataImpl> convertNativeAds = SplashAdapter2.convertNativeAds(this.owner, list, this.adData);
            this.owner.nativeListener.onAdReceived(convertNativeAds);
            return;
        }
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            ConfigResponse.AdConfigItem adConfigItem = this.adData;
            // The shared config's data type is set to i + 1 before each view is built. For three
            // ads it holds 1, 2 and then 3, ending equal to the list size set above.
            adConfigItem.setDataType(i + 1);
            arrayList.add(new NativeAdView2(this.owner.context, this.adData, "zxr", list.get(i), new NativeAdCallback(this)));
        }
        this.owner.nativeListener.OnAdViewReceived(arrayList);
    }

    @Override
    public void onNoAD(AdError adError) {
        // Error code 6000 reports the SDK message as is; other codes go through
        // TextHelper.getError.
        this.owner.reportStatistics(ClientParam.StatisticsType.fl, this.adData, adError.getErrorCode() == 6000 ? adError.getErrorMsg() : TextHelper.getError(adError, TextHelper.newBuilderWith("")), null);
        ConfigResponse.AdConfigItem findNextAd = this.owner.findNextAd();
        if (findNextAd != null) {
            findNextAd.setScaleX(this.adData.getScaleX());
            findNextAd.setScaleY(this.adData.getScaleY());
            BaseAdLoader baseAdLoader = this.owner;
            baseAdLoader.dispatchPlatform(baseAdLoader.context, findNextAd, baseAdLoader.insertManager, baseAdLoader.videoManager, baseAdLoader.bannerManager, this.index);
            return;
        }
        // With no config left, the listener gets only the numeric error code as text.
        this.owner.nativeListener.onAdFailed("" + adError.getErrorCode());
    }
}
