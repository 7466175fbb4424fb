/*
 * Forwards the end of a click-eye animation to the held TTSplashAd by calling
 * splashClickEyeAnimationFinish; the start event is ignored.
 */
package com.my.adpoymer.manager;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.my.adpoymer.util.ClickEyeHelper;

public class TTSplashClickEyeCallback implements ClickEyeHelper.ClickEyeAnimationListener {

    public final SpreadAd ad;
    public final TTSplashAd splashAd;

    public TTSplashClickEyeCallback(SpreadAd ad, TTSplashAd splashAd){
        this.ad = ad;
        this.splashAd= splashAd;
    }

    @Override
    public void onAnimationStart(int i) {

    }

    @Override
    public void onAnimationFinish() {
        splashAd.splashClickEyeAnimationFinish();
    }
}
