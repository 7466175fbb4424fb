package com.my.adpoymer.adapter;

import com.my.adpoymer.interfaces.BannerListener;
import com.my.adpoymer.util.AdRequestChecker;

/**
 * 横幅广告回调
 */
public class BannerAdForwarder implements BannerListener {
    public final KuaishouAdLoader bannerAd;

    public BannerAdForwarder(KuaishouAdLoader bannerAd) {
        this.bannerAd = bannerAd;
    }

    public void onAdReady(String msg) {
        this.bannerAd.bannerListener.onAdReady(msg);
    }

    public void onAdFailed(String msg) {
        this.bannerAd.bannerListener.onAdFailed(msg);
    }

    public void onAdClick(String msg) {
        this.bannerAd.bannerListener.onAdClick(msg);
        if (KuaishouAdLoader.getAdData(this.bannerAd).getPis() == 1) {
            if (AdRequestChecker.RollbackChecker.check(this.bannerAd.context, KuaishouAdLoader.getAdData(this.bannerAd).getPisp(), this.bannerAd.posId)) {
                new AdRequestHandler(this.bannerAd.context, "_rollback", KuaishouAdLoader.getAdData(this.bannerAd), new BannerCloseListener(this));
            }
        }
    }

    public void onAdDisplay(String msg) {
        this.bannerAd.bannerListener.onAdDisplay(msg);
    }

    public void onAdClose(String msg) {
        this.bannerAd.bannerListener.onAdClose(msg);
    }
}
