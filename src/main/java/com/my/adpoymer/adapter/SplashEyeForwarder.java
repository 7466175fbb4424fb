package com.my.adpoymer.adapter;

import com.my.adpoymer.util.ClickEyeHelper.ClickEyeAnimationListener;

public class SplashEyeForwarder implements ClickEyeAnimationListener {
    public final ToutiaoAdLoader.SplashClickEyeHandler splashHolder;

    public SplashEyeForwarder(ToutiaoAdLoader.SplashClickEyeHandler splashHolder) {
        this.splashHolder = splashHolder;
    }

    @Override
    public void onAnimationFinish() {
        if (ToutiaoAdLoader.SplashClickEyeHandler.getSplashAd(this.splashHolder) != null) {
            ToutiaoAdLoader.SplashClickEyeHandler.getSplashAd(this.splashHolder).splashClickEyeAnimationFinish();
        }
    }

    @Override
    public void onAnimationStart(int i) {
    }
}
