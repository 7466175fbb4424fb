/*
 * Relays NativeUnifiedADData event callbacks for a splash ad, reaching the splash view through the
 * AdImageLoadCallback that registered it. Exposure, error and click each call reportAdClick with
 * codes 2, 1 and 3. Each report carries the splash view's recorded touch coordinates and a 0
 * duration. The host listener is then told of display, failure or click.
 */
package com.my.adpoymer.view;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

public class NativeUnifiedAdListener implements NativeADEventListener {
    public final AdImageLoadCallback owner;

    public NativeUnifiedAdListener(AdImageLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onADExposed() {
        AdViewHelper.reportAdClick(SplashAdView2.getContext(this.owner.owner), SplashAdView2.getAdData(this.owner.owner), 2, 0, SplashAdView2.getDownX(this.owner.owner), SplashAdView2.getDownY(this.owner.owner), SplashAdView2.getUpX(this.owner.owner), SplashAdView2.getUpY(this.owner.owner), SplashAdView2.getDownRawX(this.owner.owner), SplashAdView2.getDownRawY(this.owner.owner), SplashAdView2.getUpRawX(this.owner.owner), SplashAdView2.getUpRawY(this.owner.owner), 0L, null);
        // For zxr splash ads this is the only onAdDisplay call, since AdImageLoadCallback skips it
        // for that type.
        SplashAdView2.getListener(this.owner.owner).onAdDisplay("");
    }

    @Override
    public void onADStatusChanged() {
    }

    @Override
    public void onADError(AdError arg0) {
        AdViewHelper.reportAdClick(SplashAdView2.getContext(this.owner.owner), SplashAdView2.getAdData(this.owner.owner), 1, 0, SplashAdView2.getDownX(this.owner.owner), SplashAdView2.getDownY(this.owner.owner), SplashAdView2.getUpX(this.owner.owner), SplashAdView2.getUpY(this.owner.owner), SplashAdView2.getDownRawX(this.owner.owner), SplashAdView2.getDownRawY(this.owner.owner), SplashAdView2.getUpRawX(this.owner.owner), SplashAdView2.getUpRawY(this.owner.owner), 0L, null);
        // arg0 must not be null, because its message is read for onAdFailed. The error report has
        // already run by then.
        SplashAdView2.getListener(this.owner.owner).onAdFailed(arg0.getErrorMsg());
    }

    @Override
    public void onADClicked() {
        // Only the click passes a view, the splash parent, to reporting; exposure and error pass
        // null.
        AdViewHelper.reportAdClick(SplashAdView2.getContext(this.owner.owner), SplashAdView2.getAdData(this.owner.owner), 3, 0, SplashAdView2.getDownX(this.owner.owner), SplashAdView2.getDownY(this.owner.owner), SplashAdView2.getUpX(this.owner.owner), SplashAdView2.getUpY(this.owner.owner), SplashAdView2.getDownRawX(this.owner.owner), SplashAdView2.getDownRawY(this.owner.owner), SplashAdView2.getUpRawX(this.owner.owner), SplashAdView2.getUpRawY(this.owner.owner), 0L, SplashAdView2.getParentView(this.owner.owner));
        // The splash listener's onAdClick takes no argument, so no tag string is passed here.
        SplashAdView2.getListener(this.owner.owner).onAdClick();
    }
}
