package com.my.adpoymer.adapter;

import com.my.adpoymer.view.RecommendAdView;
import com.my.adpoymer.view.SplashAdView3;

public class AdLoadTask implements Runnable {
    public final SplashAdapter request;

    public AdLoadTask(SplashAdapter request) {
        this.request = request;
    }

    @Override
    public void run() {
        if (!SplashAdapter.isReceived(this.request)) {
            SplashAdapter.setReceived(this.request, true);
            this.request.spreadListener.onAdReceived("");
        }
        if (SplashAdapter.getKsZxrItem(this.request).getDrawType() == 1) {
            new SplashAdView3(this.request.context, SplashAdapter.getKsZxrItem(this.request), this.request.container, "kuaishouzxr", SplashAdapter.getKsNativeAd(this.request), new AdLoadTaskSpreadListener(this));
        } else if (SplashAdapter.getKsZxrItem(this.request).getDrawType() == 4) {
            new RecommendAdView(this.request.context, SplashAdapter.getKsZxrItem(this.request), this.request.container, "kuaishouzxr", SplashAdapter.getKsNativeAd(this.request), new SpreadAdForwarder(this));
        }
    }
}
