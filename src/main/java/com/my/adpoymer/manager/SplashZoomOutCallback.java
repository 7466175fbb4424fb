/*
 * Bridges the end of a splash zoom-out animation: when it finishes, the SplashAD is told first and
 * then the SplashEyeListener is notified, while the start event is ignored.
 */
package com.my.adpoymer.manager;

import com.my.adpoymer.interfaces.SplashEyeListener;
import com.my.adpoymer.util.ClickEyeAnimator;
import com.qq.e.ads.splash.SplashAD;

public class SplashZoomOutCallback implements ClickEyeAnimator.ZoomOutListener {

    public final SpreadAd ad;
    public final SplashAD splashAD;
    public final SplashEyeListener listener;
    public SplashZoomOutCallback(SpreadAd ad,SplashAD splashAD,SplashEyeListener listener){
        this.ad = ad;
        this.splashAD = splashAD;
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(int i) {

    }

    @Override
    public void onAnimationFinish() {
        splashAD.zoomOutAnimationFinish();
        listener.onSplashClickEyeAnimationFinish();
    }
}
