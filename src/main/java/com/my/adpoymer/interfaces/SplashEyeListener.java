/*
 * Single callback for the end of the splash click-eye animation.
 */
package com.my.adpoymer.interfaces;

public interface SplashEyeListener {
    void onSplashClickEyeAnimationFinish();
}
