/*
 * When run, reports receipt to the spread listener once through the received flag and then builds
 * the splash view for the item from getJdZxrItem. Template draw type 1 builds a SplashAdView3 with
 * FeedSpreadCallbackA, and type 4 builds a RecommendAdView with FeedSpreadCallbackB. Any other
 * type builds no view, even though receipt was already reported.
 */
package com.my.adpoymer.adapter;

import com.my.adpoymer.view.RecommendAdView;
import com.my.adpoymer.view.SplashAdView3;

public class SpreadLoadRunnable implements Runnable {
    public final SplashAdapter owner;

    public SpreadLoadRunnable(SplashAdapter splashAdapter) {
        this.owner = splashAdapter;
    }

    @Override
    public void run() {
        if (!SplashAdapter.isReceived(owner)) {
            SplashAdapter.setReceived(owner, true);
            owner.spreadListener.onAdReceived("");
        }
        if (SplashAdapter.getJdZxrItem(owner).getTemplateDrawType() == 1) {
            // The view is not stored; it is created only for what its constructor does, and it
            // gets the adapter's container and native ad.
            new SplashAdView3(owner.context, SplashAdapter.getJdZxrItem(owner), owner.container, "zxr", SplashAdapter.getJdNativeAd(owner), new FeedSpreadCallbackA(this));
        } else if (SplashAdapter.getJdZxrItem(owner).getTemplateDrawType() == 4) {
            new RecommendAdView(owner.context, SplashAdapter.getJdZxrItem(owner), owner.container, "zxr", SplashAdapter.getJdNativeAd(owner), new FeedSpreadCallbackB(this));
        }
    }
}
