/*
 * Splash-style ad callbacks: lifecycle events, a countdown tick with milliseconds left, whether
 * click-eye is supported, and the end of its animation.
 */
package com.my.adpoymer.interfaces;

public interface SpreadListener {
    void onAdReceived(String msg);

    void onAdDisplay(String msg);

    void onAdClick();

    void onAdClose(String msg);

    void onAdFailed(String msg);

    void onADTick(long millisUntilFinished);

    void isSupportSplashClickEye(boolean support);

    void onSplashClickEyeAnimationFinish();
}
