/*
 * NativeAdController hands this out through getInsertListener. The InsertAdView, InsertAdPopup and
 * InsertAdView2 instances built in NativeAdLoadListener therefore report through it. A rollback
 * needs the ad model's pis to be 1 and RollbackChecker to accept its pisp for the position.
 * NativeRollbackCloseListener is the empty close callback.
 */
package com.my.adpoymer.adapter;

import com.my.adpoymer.interfaces.InsertListener;

/**
 * 插屏广告监听器代理
 * 转发插屏广告事件，点击时按配置请求 rollback 广告
 */
public class InsertListenerDelegate implements InsertListener {

    public final NativeAdController owner;

    public InsertListenerDelegate(NativeAdController owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDisplay(String errorMsg) {
        owner.insertListener.onAdDisplay(errorMsg);
    }

    @Override
    public void onAdReceived(String errorMsg) {
        owner.insertListener.onAdReceived(errorMsg);
    }

    @Override
    public void onAdClick(String errorMsg) {
        owner.insertListener.onAdClick(errorMsg);
        // Request a rollback ad after a click when enabled and allowed
        if (NativeAdController.getAdModel(owner).getPis() == 1) {
            // Both conditions must hold; any pis other than 1 skips the checker entirely.
            if (com.my.adpoymer.util.AdRequestChecker.RollbackChecker.check(owner.context, NativeAdController.getAdModel(owner).getPisp(), owner.posId)) {

                new com.my.adpoymer.adapter.AdRequestHandler(owner.context, "_rollback", NativeAdController.getAdModel(owner), new com.my.adpoymer.adapter.NativeRollbackCloseListener(this));
            }
        }
    }

    @Override
    public void onAdDismiss(String errorMsg) {
        owner.insertListener.onAdDismiss(errorMsg);
    }

    @Override
    public void onAdFailed(String errorMsg) {
        owner.insertListener.onAdFailed(errorMsg);
    }
}
