/*
 * Handles banner display and click events from the bytedance msdk for a CsjAdapter. A display is
 * reported and forwarded only once, guarded by the adapter's loading flag. A click is forwarded
 * and reported, and it starts a rollback request when the config's pis is 1 and RollbackChecker
 * allows it. Open, close, leave-application and show-fail events are ignored.
 */
package com.my.adpoymer.adapter;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.my.adpoymer.model.ClientParam;

/**
 * Banner广告监听器适配器
 * 处理Banner广告的事件回调和防回传检查
 */
public class BannerAdListenerAdapter implements GMBannerAdListener {

    public final CsjAdapter owner;

    public BannerAdListenerAdapter(CsjAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdShowFail(@NonNull AdError adError) {

    }

    @Override
    public void onAdShow() {
        // The flag is set before the report, so repeated onAdShow calls give one impression report
        // and one onAdDisplay.
        if (!CsjAdapter.isLoading(owner)) {
            CsjAdapter.setLoading(owner, true);
            owner.reportStatistics(ClientParam.StatisticsType.im, CsjAdapter.getAdConfig(owner), "0", null);
            owner.bannerListener.onAdDisplay("");
        }
    }

    @Override
    public void onAdClicked() {
        owner.bannerListener.onAdClick("");
        owner.reportStatistics(ClientParam.StatisticsType.ck, CsjAdapter.getAdConfig(owner),"0",null);
        // Request a rollback ad after a click when enabled and allowed
        if(CsjAdapter.getAdConfig(owner).getPis()==1) {
            if(com.my.adpoymer.util.AdRequestChecker.RollbackChecker.check(owner.context,CsjAdapter.getAdConfig(owner).getPisp(), owner.posId)){

                // The handler is not stored, because only its request matters. The close listener
                // passed here has an empty body.
                new com.my.adpoymer.adapter.AdRequestHandler(owner.context, "_rollback", CsjAdapter.getAdConfig(owner),new com.my.adpoymer.adapter.CsjBannerClickRollbackListener(this));
            }
        }
    }
}
