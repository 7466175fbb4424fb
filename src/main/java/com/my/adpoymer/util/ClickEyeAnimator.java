package com.my.adpoymer.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.splash.SplashAD;

/**
 * GDT splash zoom-out: the splash view shrinks into a small window in the corner of the next
 * screen. Holds the splash ad and view between the splash and that screen.
 */
public class ClickEyeAnimator {
    public interface ZoomOutListener {
        void onAnimationStart(int duration);

        void onAnimationFinish();
    }

    private static final int DURATION = 300;
    private static ClickEyeAnimator instance;

    private final Context context;
    private SplashAD splashAd;
    private View splashView;

    private ClickEyeAnimator(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ClickEyeAnimator getInstance(Context context) {
        if (instance == null) instance = new ClickEyeAnimator(context);
        return instance;
    }

    /** Keeps the splash ad and its view for the next screen's addZoomOutView. */
    public void startZoomOut(SplashAD ad, View view, View decorView) {
        splashAd = ad;
        splashView = view;
    }

    public SplashAD getSplashAd() {
        return splashAd;
    }

    /** Moves the held splash view into a corner window of decorView; null when none is held. */
    public View addZoomOutView(ViewGroup decorView, ViewGroup content, final ZoomOutListener listener) {
        if (splashAd == null || splashView == null) return null;
        final View view = splashView;
        splashAd = null;
        splashView = null;
        AdCheckUtil.removeFromParent(view);
        decorView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) listener.onAnimationStart(DURATION);
        int margin = AdCheckUtil.dp(context, 16);
        view.setPivotX(decorView.getWidth() - margin);
        view.setPivotY(decorView.getHeight() - margin * 6);
        view.animate().scaleX(0.3f).scaleY(0.3f).setDuration(DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) listener.onAnimationFinish();
            }
        }).start();
        return view;
    }
}
