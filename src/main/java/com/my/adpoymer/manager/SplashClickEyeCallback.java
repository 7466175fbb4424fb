/*
 * Handles the end of a click-eye splash animation for a SpreadAd. If the ad still holds its
 * click-eye view, it notifies the SplashEyeListener, hides and detaches that view, and clears the
 * ad's view and splash references. The ClickEyeHelper for the activity is reset in every case, and
 * the start callback does nothing.
 */
package com.my.adpoymer.manager;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.ISplashClickEyeListener;
import com.my.adpoymer.interfaces.SplashEyeListener;
import com.my.adpoymer.util.AdCheckUtil;
import com.my.adpoymer.util.ClickEyeHelper;

public class SplashClickEyeCallback implements ISplashClickEyeListener {
    public final SplashEyeListener listener;
    public final SpreadAd ad;
    public final Activity activity;
    public SplashClickEyeCallback(SpreadAd ad, SplashEyeListener listener, Activity activity){
        this.ad = ad;
        this.listener = listener;
        this.activity = activity;
    }
    @Override
    public boolean isSupportSplashClickEye(boolean b) {
        // Returns false whatever the argument.
        return false;
    }

    @Override
    public void onSplashClickEyeAnimationStart() {

    }

    @Override
    public void onSplashClickEyeAnimationFinish() {
        if (ad.splashClickEyeView != null) {
            listener.onSplashClickEyeAnimationFinish();
            ad.splashClickEyeView.setVisibility(View.GONE);
            AdCheckUtil.removeFromParent(ad.splashClickEyeView);
            ad.splashClickEyeView = null;
            ad.splashAd = null;
        }
        ClickEyeHelper.getInstance(activity).reset();
    }
}
