package com.my.adpoymer.adapter;

import app.text.TextHelper;

import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.util.Logger2;
import com.my.adpoymer.util.SpUtil;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * 描述：腾讯开屏广告监听
 */
public class GdtSplashListener implements SplashADListener {
    public final SplashAdapter request;

    public GdtSplashListener(SplashAdapter request) {
        this.request = request;
    }

    @Override
    public void onADDismissed() {
        request.spreadListener.onAdClose("");
    }

    @Override
    public void onNoAD(AdError adError) {
        // 腾讯广告加载失败回调
        this.request.reportStatistics(ClientParam.StatisticsType.fl, SplashAdapter.getGdtItem(this.request), adError.getErrorCode() == 6000 ?
                adError.getErrorMsg() : TextHelper.getError(adError, TextHelper.newBuilderWith("")), this.request.container);// 请求失败上报
        if (adError.getErrorCode() == 4004) {
            this.request.spreadListener.onAdFailed("4004");
        }
        SplashAdapter.setGdtPrice(this.request, 0.0);
    }

    @Override
    public void onADPresent() {
    }

    @Override
    public void onADClicked() {
        this.request.reportStatistics(ClientParam.StatisticsType.ck, SplashAdapter.getGdtItem(this.request), "0", this.request.container);// 点击
        this.request.spreadListener.onAdClick();
    }

    @Override
    public void onADTick(long l) {
    }

    @Override
    public void onADExposure() {
        //广告展示
        this.request.reportStatistics(ClientParam.StatisticsType.im, SplashAdapter.getGdtItem(this.request), "0", this.request.container);// 展示
        this.request.spreadListener.onAdDisplay("");
    }

    @Override
    public void onADLoaded(long l) {
        SplashAdapter.setFlagType2(this.request, true);
        Logger2.logInfo("gdt1");
        int ecpm = SplashAdapter.getGdtSplashAd(this.request).getECPM();
        if (ecpm != -1) {
            SplashAdapter.setGdtPrice(this.request, ecpm);
            SplashAdapter.setShowing(this.request, true);
            SpUtil.putInt2(this.request.context, TextHelper.newBuilderWith("gdtsplash").append(SplashAdapter.getGdtItem(this.request).getSpaceId()).toString(), (int) SplashAdapter.getGdtPrice(this.request));
        }
        if (!SplashAdapter.isAdShown(this.request)) {
            SplashAdapter.setAdShown(this.request, true);
            this.request.reportStatistics(ClientParam.StatisticsType.ar, SplashAdapter.getGdtItem(this.request), "0", this.request.container);
        } else {
            this.request.reportStatistics(ClientParam.StatisticsType.twoar, SplashAdapter.getGdtItem(this.request), "0", this.request.container);// 二次请求成功
        }
    }
}
