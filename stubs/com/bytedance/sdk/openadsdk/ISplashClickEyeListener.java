// Stand-in for Pangle's (com.bytedance.sdk.openadsdk) splash click-eye listener.
package com.bytedance.sdk.openadsdk;

public interface ISplashClickEyeListener {
    boolean isSupportSplashClickEye(boolean support);
    void onSplashClickEyeAnimationStart();
    void onSplashClickEyeAnimationFinish();
}
