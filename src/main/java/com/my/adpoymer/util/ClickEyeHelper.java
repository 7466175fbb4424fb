/*
 * One process-wide holder for a Pangle splash ad and its view, so a later screen can show that
 * view shrunk into its corner. attach and setSupport record the ad, view and support flag;
 * addClickEyeView returns null until an ad and view are attached, and startAnimation shrinks a
 * view the caller has already placed. visible turns true once either shrink animation ends. clear
 * drops the ad and view; reset also drops both flags.
 */
package com.my.adpoymer.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * Pangle splash "click-eye": after the splash, its view shrinks into a small window in the corner
 * of the next screen. Holds the splash ad and view between the splash and that screen.
 */
public class ClickEyeHelper {
    public interface ClickEyeAnimationListener {
        void onAnimationStart(int duration);

        void onAnimationFinish();
    }

    public interface CallBack {
        void finish();
    }

    private static final int DURATION = 300;
    private static ClickEyeHelper instance;

    private final Context context;
    private TTSplashAd splashAd;
    private View splashView;
    private boolean supported;
    private boolean visible;

    private ClickEyeHelper(Context context) {
        // The application context is kept so the singleton does not hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized ClickEyeHelper getInstance(Context context) {
        if (instance == null) instance = new ClickEyeHelper(context);
        return instance;
    }

    public void attach(TTSplashAd ad, View view, View decorView) {
        splashAd = ad;
        splashView = view;
    }

    public TTSplashAd getSplashAd() {
        return splashAd;
    }

    public void setSupport(boolean support) {
        supported = support;
    }

    public boolean isClickEyeSupported() {
        return supported;
    }

    public boolean isClickEyeEnabled() {
        // Needs both the support flag and an attached ad; an attached view is not checked here,
        // though addClickEyeView also requires it.
        return supported && splashAd != null;
    }

    public boolean isClickEyeVisible() {
        return visible;
    }

    /** Forgets the splash ad and view. */
    public void clear() {
        splashAd = null;
        splashView = null;
    }

    public void reset() {
        clear();
        supported = false;
        visible = false;
    }

    /** Moves the held splash view into a corner window of decorView; null when none is held. */
    public View addClickEyeView(ViewGroup decorView, ViewGroup content, final ClickEyeAnimationListener listener) {
        if (splashAd == null || splashView == null) return null;
        // The ad and view stay held after this call, so a second call moves the same view again
        // until clear or reset.
        final View view = splashView;
        // Detached first because addView throws IllegalStateException for a view that still has a
        // parent.
        AdCheckUtil.removeFromParent(view);
        decorView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The listener learns the duration before the animation starts.
        if (listener != null) listener.onAnimationStart(DURATION);
        shrink(view, decorView, new Runnable() {
            @Override
            public void run() {
                visible = true;
                if (listener != null) listener.onAnimationFinish();
            }
        });
        return view;
    }

    /** Shrinks splashView into the corner of dst, then calls back. */
    public void startAnimation(View view, ViewGroup decorView, ViewGroup dst, final CallBack callBack) {
        // Shrinks the view passed in, not the held splashView, pivoting on dst's size.
        shrink(view, dst, new Runnable() {
            @Override
            public void run() {
                visible = true;
                if (callBack != null) callBack.finish();
            }
        });
    }

    private void shrink(View view, ViewGroup parent, final Runnable end) {
        int margin = AdCheckUtil.dp(context, 16);
        float scale = 0.3f;
        // margin is 16 dp; at density 3 that is 48 px, so on a 1080x2340 parent the pivot is
        // (1032, 2052), 48 px from the right and 288 px above the bottom.
        view.setPivotX(parent.getWidth() - margin);
        view.setPivotY(parent.getHeight() - margin * 6);
        view.animate().scaleX(scale).scaleY(scale).setDuration(DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                end.run();
            }
        }).start();
    }
}
