/*
 * Forwards each banner event to the NativeAdController's banner listener unchanged. A click can
 * also start a rollback request when the ad model's pis is 1 and RollbackChecker accepts its pisp
 * for this position.
 */
package com.my.adpoymer.adapter;

import com.my.adpoymer.interfaces.BannerListener;

/**
 * NativeAdController hands this out through getBannerListener, and NativeAdLoadListener passes it
 * to BannerAdView. View events therefore reach the app's listener through here.
 */
public class BannerListenerDelegate implements BannerListener {

    public final NativeAdController owner;

    public BannerListenerDelegate(NativeAdController owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClose(String errorMsg) {
        owner.bannerListener.onAdClose(errorMsg);
    }

    @Override
    public void onAdFailed(String errorMsg) {
        owner.bannerListener.onAdFailed(errorMsg);
    }

    @Override
    public void onAdClick(String errorMsg) {
        owner.bannerListener.onAdClick(errorMsg);
        // Request a rollback ad after a click when enabled and allowed
        if (NativeAdController.getAdModel(owner).getPis() == 1) {
            if (com.my.adpoymer.util.AdRequestChecker.RollbackChecker.check(owner.context, NativeAdController.getAdModel(owner).getPisp(), owner.posId)) {
                // Both checks must pass; any pis other than 1 skips the checker. The close
                // callback given here does nothing.
                new com.my.adpoymer.adapter.AdRequestHandler(owner.context, "_rollback", NativeAdController.getAdModel(owner), new com.my.adpoymer.adapter.BannerRollbackCloseListener(this));
            }
        }
    }

    @Override
    public void onAdReady(String errorMsg) {
        owner.bannerListener.onAdReady(errorMsg);
    }

    @Override
    public void onAdDisplay(String errorMsg) {
        owner.bannerListener.onAdDisplay(errorMsg);

    }
}
