package com.my.adpoymer.adapter;

import app.text.TextHelper;

import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.util.SpUtil;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * 描述：腾讯自渲染广告加载监听
 */
public class GdtNativeListener implements NativeADUnifiedListener {
    public final SplashAdapter request;

    public GdtNativeListener(SplashAdapter request) {
        this.request = request;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        //广告加载成功
        if (list != null && list.size() > 0) {
            SplashAdapter.setFlagType4(this.request, true);
            SplashAdapter.setGdtNativeAd(this.request, list.get(0));
            int i = SplashAdapter.getGdtNativeAd(this.request).getECPM();
            if (i != -1) {
                SplashAdapter.setGdtZxrPrice(this.request, i);
                SplashAdapter.setShowing(this.request, true);
                SpUtil.putInt2(this.request.context, TextHelper.newBuilderWith("gdtzxrsplash").append(SplashAdapter.getZxrItem(this.request).getSpaceId()).toString(), (int) SplashAdapter.getGdtZxrPrice(this.request));
            }
            if (!SplashAdapter.isAdShown(this.request)) {
                SplashAdapter.setAdShown(this.request, true);
                this.request.reportStatistics(ClientParam.StatisticsType.ar, SplashAdapter.getZxrItem(this.request), "0", this.request.container);
            } else {
                this.request.reportStatistics(ClientParam.StatisticsType.twoar, SplashAdapter.getZxrItem(this.request), "0", this.request.container);// 二次请求成功
            }
            return;
        }
        this.request.reportStatistics(ClientParam.StatisticsType.fl, SplashAdapter.getZxrItem(this.request), "数据为空", this.request.container);// 请求失败
        SplashAdapter.setGdtZxrPrice(this.request, 0.0);
    }

    @Override
    public void onNoAD(AdError adError) {
        //广告加载失败
        this.request.reportStatistics(ClientParam.StatisticsType.fl, SplashAdapter.getZxrItem(this.request), adError.getErrorCode() == 6000 ?
                adError.getErrorMsg() : TextHelper.getError(adError, TextHelper.newBuilderWith("")), this.request.container);// 请求失败上报
        SplashAdapter.setGdtZxrPrice(this.request, 0.0);
    }
}
