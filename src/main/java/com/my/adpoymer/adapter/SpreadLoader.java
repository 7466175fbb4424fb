/*
 * A Runnable that renders a self-drawn splash for a SplashAdapter from its getGdtNativeAd object.
 * Draw type 1 builds a SplashAdView3 with a SplashSpreadListener, and draw type 4 builds a
 * RecommendAdView with an ExpressSpreadListener. Any other draw type renders nothing.
 */
package com.my.adpoymer.adapter;

import com.my.adpoymer.view.RecommendAdView;
import com.my.adpoymer.view.SplashAdView3;

public class SpreadLoader implements Runnable {

    public final SplashAdapter adapter;

    public SpreadLoader(SplashAdapter splashAdapter) {
        this.adapter = splashAdapter;
    }

    @Override
    public void run() {

        if (this.adapter.getZxrItem(adapter).getDrawType() == 1) {
            //自渲染开屏
            new SplashAdView3(adapter.context, adapter.getZxrItem(adapter), adapter.container,"", adapter.getGdtNativeAd(adapter),new SplashSpreadListener(this));
        }
        else if (this.adapter.getZxrItem(adapter).getDrawType() == 4) {
            new RecommendAdView(adapter.context, adapter.getZxrItem(adapter), adapter.container,"", adapter.getGdtNativeAd(adapter),new ExpressSpreadListener(this));
        }
    }
}
