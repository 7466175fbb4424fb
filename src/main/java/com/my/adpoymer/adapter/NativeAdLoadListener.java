/*
 * Receives a NativeAdController's native unified ad load result and builds the view for the
 * requested ad type. A non-empty list is reported, and its size is written into the ad model. An
 * open, banner, insert or float view is then chosen by type and the model's drawType. An empty
 * list, a null list or onNoAD reports failure through handleLoadFailure, which tries the next
 * configured ad before telling the app.
 */
package com.my.adpoymer.adapter;

import app.text.TextHelper;

import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.util.BiddingUtil;
import com.my.adpoymer.view.BannerAdView;
import com.my.adpoymer.view.InsertAdPopup;
import com.my.adpoymer.view.InsertAdView;
import com.my.adpoymer.view.InsertAdView2;
import com.my.adpoymer.view.SplashAdView;
import com.my.adpoymer.view.SplashAdView2;
import com.my.adpoymer.view.SuspensionAdView;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * 优量汇广告加载监听器
 * 处理优量汇平台的广告加载回调
 */
public class NativeAdLoadListener implements NativeADUnifiedListener {

    public final NativeAdController owner;
    public final ConfigResponse.AdConfigItem adModel;
    public final String adType;

    public NativeAdLoadListener(NativeAdController owner, ConfigResponse.AdConfigItem adModel, String adType) {
        this.owner = owner;
        this.adModel = adModel;
        this.adType = adType;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {

        if (list != null && list.size() > 0) {
            // Splash and popup views use only this first item; banner, insert-view, template and
            // float views get the whole list.
            NativeUnifiedADData nativeUnifiedADData = list.get(0);
            adModel.setDataType(list.size());
            // The name comes from the NativeUnifiedAD stored by loadAd; when it is null the extra
            // data is left unchanged.
            if(NativeAdController.getNativeAD(owner).getAdNetWorkName()!=null){
                adModel.setExtraData(NativeAdController.getNativeAD(owner).getAdNetWorkName());
            }

            owner.reportStatistics(ClientParam.StatisticsType.ar, adModel,"",null);
            if (adType.equals("_open")) {
                // An ECPM of -1 skips bidding, which leaves the bid price that loadAd copied from
                // the estimated price.
                if (nativeUnifiedADData.getECPM() != -1) {
                    BiddingUtil.setMode(0);
                    BiddingUtil.notifyBidding(nativeUnifiedADData, nativeUnifiedADData.getECPM());
                    adModel.setBidPrice(nativeUnifiedADData.getECPM());
                }
                adModel.setDataType(list.size());
                // Only drawType 4 or 1 builds a splash view. Any other value builds nothing, and
                // the spread listener gets no call from here.
                if (adModel.getDrawType() == 4) {
                    new SplashAdView(owner.context, adModel, owner.container, "", nativeUnifiedADData, owner.spreadListener);
                } else if (adModel.getDrawType() == 1) {
                    new SplashAdView2(owner.context, adModel, owner.container, "", nativeUnifiedADData, owner.spreadListener);
                }
            } else if (adType.equals("_banner")) {

                // The branches differ only in the last constructor argument: 1 for drawType 1, 2
                // for any other value.
                if (adModel.getDrawType() == 1) {
                    NativeAdController.setBannerAdView(owner,new BannerAdView(owner.context, adModel, "", list, NativeAdController.getBannerListener(owner), owner.primaryId, owner.secondaryContainer, 1));
                    NativeAdController.getBannerAdView(owner).setRefresh(owner.primaryId);

                } else {
                    NativeAdController.setBannerAdView(owner,new BannerAdView(owner.context, adModel, "", list, NativeAdController.getBannerListener(owner), owner.primaryId, owner.secondaryContainer, 2));
                    NativeAdController.getBannerAdView(owner).setRefresh(owner.primaryId);

                }
            }else if (adType.equals("_insert")) {
                // The controller registers as the insert adapter before its view exists. Its load
                // and show overrides then act on whichever view is stored below.
                owner.insertManager.adapter = owner;
                if (adModel.getDrawType() == 1) {

                    NativeAdController.setInsertAdView(owner,new InsertAdView(owner.context, adModel, "", list, NativeAdController.getInsertListener(owner), owner.groupId, 1));
                    NativeAdController.getInsertAdView(owner).setupViews();

                } else if (adModel.getDrawType() == 2) {
                    NativeAdController.setInsertAdView(owner,new InsertAdView(owner.context, adModel, "", list, NativeAdController.getInsertListener(owner), owner.groupId, 2));
                    NativeAdController.getInsertAdView(owner).setupViews();

                }else if (adModel.getDrawType() == 3) {
                    // drawTypes 3 and 4 call onAdReceived right after storing their view, while 1
                    // and 2 call setupViews instead. Any drawType outside 1 to 4 stores nothing.
                    NativeAdController.setFalconAdView(owner,new InsertAdPopup(owner.context,adModel,"",list.get(0),NativeAdController.getInsertListener(owner)));
                    NativeAdController.getInsertListener(owner).onAdReceived("");
                }else if (adModel.getDrawType() == 4) {
                    NativeAdController.setTemplateView(owner,new InsertAdView2(owner.context,adModel,"",list,2, NativeAdController.getInsertListener(owner)));
                    NativeAdController.getInsertListener(owner).onAdReceived("");
                } 
            }else if(adType.equals("_float")){
                SuspensionAdView suspensionAd = new SuspensionAdView(owner.context,adModel,"",list,owner.floatWinListener);
                owner.floatWinListener.onAdReceived();
                // The float view is shown at once, with no later show call needed.
                suspensionAd.show();
            }
        }else{
            owner.reportStatistics(ClientParam.StatisticsType.fl, adModel,"",null);
            // requestCount is passed as the groupId argument. With the empty code, the app gets an
            // empty failure message if no other ad remains.
            NativeAdController.handleLoadFailure(owner,adType, adModel.getRequestCount(), "");
        }

    }

    @Override
    public void onNoAD(AdError error) {
        // For error code 6000 the SDK's message is reported; any other code is formatted by
        // TextHelper.getError.
        owner.reportStatistics(ClientParam.StatisticsType.fl, adModel,error.getErrorCode() == 6000 ? error.getErrorMsg() : TextHelper.getError(error, TextHelper.newBuilderWith("")),null);
        NativeAdController.handleLoadFailure(owner,adType, adModel.getRequestCount(), "" + error.getErrorCode());
    }
}
