// Stand-in for GDT's (com.qq.e) splash zoom-out listener.
package com.qq.e.ads.splash;

public interface SplashADZoomOutListener extends SplashADListener {
    void onZoomOut();
    void onZoomOutPlayFinish();
    boolean isSupportZoomOut();
}
