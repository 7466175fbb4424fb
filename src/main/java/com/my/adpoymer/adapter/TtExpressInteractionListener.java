/*
 * Relays Pangle express ad events to the ToutiaoAdLoader's bannerListener, passing empty strings
 * for click and display. Each of click, show and render failure reports its statistic before the
 * listener call. Render success places the rendered view into secondaryContainer.
 */
package com.my.adpoymer.adapter;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.my.adpoymer.model.ClientParam;

/**
 * 描述：TT横幅模板广告交互监听，渲染成功后把广告view放进横幅容器
 */
public class TtExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    public final ToutiaoAdLoader bannerAdapter;
    public TtExpressInteractionListener(ToutiaoAdLoader bannerAdLoader) {
        this.bannerAdapter = bannerAdLoader;
    }
    @Override
    public void onAdClicked(View view, int i) {
        //广告创意点击回调
        bannerAdapter.reportStatistics(ClientParam.StatisticsType.ck, ToutiaoAdLoader.getAdConfig(bannerAdapter), "0", null);
        bannerAdapter.bannerListener.onAdClick("");
    }

    @Override
    public void onAdShow(View view, int i) {
        //广告创意展示回调
        bannerAdapter.reportStatistics(ClientParam.StatisticsType.im, ToutiaoAdLoader.getAdConfig(bannerAdapter), "0", null);
        bannerAdapter.bannerListener.onAdDisplay("");
    }

    @Override
    public void onRenderFail(View view, String s, int i) {
        //广告渲染失败的回调
        bannerAdapter.reportStatistics(ClientParam.StatisticsType.fl, ToutiaoAdLoader.getAdConfig(bannerAdapter), s, null);
        // The failure text is the SDK's message; the integer code i is not passed on.
        bannerAdapter.bannerListener.onAdFailed(s);
    }

    @Override
    public void onRenderSuccess(View view, float v, float v1) {
        //广告渲染成功回调，横幅view放入容器（DislikeCallback关闭时清空）
        bannerAdapter.secondaryContainer.removeAllViews();
        bannerAdapter.secondaryContainer.addView(view);
    }
}
