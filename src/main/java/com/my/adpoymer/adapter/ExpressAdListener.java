/*
 * Relays express native ad events from the bytedance msdk to the CsjAdapter. Clicks and shows are
 * reported as ck and im with the value "0" before they reach nativeListener, and render failures
 * are reported as fl with the SDK message, which also becomes the onAdFailed text.
 */
package com.my.adpoymer.adapter;

import android.view.View;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.my.adpoymer.model.ClientParam;

public class ExpressAdListener implements GMNativeExpressAdListener {
    public final CsjAdapter owner;

    public ExpressAdListener(CsjAdapter csjAdapter) {
        this.owner = csjAdapter;
    }

    @Override
    public void onAdClick() {
        CsjAdapter csjAdapter2 = this.owner;
        csjAdapter2.reportStatistics(ClientParam.StatisticsType.ck, CsjAdapter.getAdConfig(csjAdapter2), "0", null);
        this.owner.nativeListener.onAdClick();
    }

    @Override
    public void onAdShow() {
        CsjAdapter csjAdapter2 = this.owner;
        csjAdapter2.reportStatistics(ClientParam.StatisticsType.im, CsjAdapter.getAdConfig(csjAdapter2), "0", null);
        this.owner.nativeListener.onAdDisplay();
    }

    /**
     * A successful render sends nothing onward; only render failures are forwarded.
     */
    @Override
    public void onRenderSuccess(float f, float f2) {
    }

    @Override
    public void onRenderFail(View view, String str, int i) {
        CsjAdapter csjAdapter2 = this.owner;
        csjAdapter2.reportStatistics(ClientParam.StatisticsType.fl, CsjAdapter.getAdConfig(csjAdapter2), str, null);
        this.owner.nativeListener.onAdFailed(str);
    }
}
