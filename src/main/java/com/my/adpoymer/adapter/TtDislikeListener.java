/*
 * Dislike callback for a TTNativeExpressAd loaded by ToutiaoAdLoader. It keeps the ad so that,
 * once a reason is chosen, its express view can be passed to nativeListener.onADClosed for
 * removal. Cancel and show do nothing.
 */
package com.my.adpoymer.adapter;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class TtDislikeListener implements TTAdDislike.DislikeInteractionCallback {

    public final ToutiaoAdLoader expressAdapter;
    public final TTNativeExpressAd expressAd;

    public TtDislikeListener(ToutiaoAdLoader adLoader, TTNativeExpressAd data) {
        this.expressAdapter = adLoader;
        this.expressAd = data;
    }
    @Override
    public void onSelected(int i, String s, boolean b) {
        //用户选择不喜欢原因后，移除广告展示
        expressAdapter.nativeListener.onADClosed(this.expressAd.getExpressAdView());
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onShow() {

    }
}
