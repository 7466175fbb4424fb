/*
 * Relays Pangle express ad events to the ToutiaoAdLoader's nativeListener. Click and show report
 * ck and im before the listener is called, and a render failure reports the SDK's message as the
 * fl reason and then fails. Render success does nothing here, so the view is not placed by this
 * listener.
 */
package com.my.adpoymer.adapter;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.my.adpoymer.model.ClientParam;

public class TtBannerInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    public final ToutiaoAdLoader expressAdapter;
    public TtBannerInteractionListener(ToutiaoAdLoader expressAdLoader) {
        this.expressAdapter = expressAdLoader;
    }
    @Override
    public void onAdClicked(View view, int i) {
        //广告创意点击回调
        expressAdapter.reportStatistics(ClientParam.StatisticsType.ck, expressAdapter.getAdConfig(expressAdapter), "0", null);

        expressAdapter.nativeListener.onAdClick();
    }

    @Override
    public void onAdShow(View view, int i) {
        //广告创意展示回调
        expressAdapter.reportStatistics(ClientParam.StatisticsType.im, expressAdapter.getAdConfig(expressAdapter), "0", null);

        expressAdapter.nativeListener.onAdDisplay();
    }

    @Override
    public void onRenderFail(View view, String s, int i) {
        //广告渲染失败的回调
        expressAdapter.reportStatistics(ClientParam.StatisticsType.fl, expressAdapter.getAdConfig(expressAdapter), s, null);

        // Only the message s reaches the listener; the integer code i is dropped.
        expressAdapter.nativeListener.onAdFailed(s);
    }

    @Override
    public void onRenderSuccess(View view, float v, float v1) {
        //广告渲染成功回调

    }
}
