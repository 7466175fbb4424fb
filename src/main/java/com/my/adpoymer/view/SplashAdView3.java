/*
 * Builds and drives a splash ad from one of three native ad sources chosen by adType: "zxr"
 * (NativeUnifiedADData), "myzxr" (AdInfo) and "kuaishouzxr" (KsNativeAd). The constructor inflates
 * the layout, adds the skip and detail views and requests the ad's image, which also starts a
 * one-second countdown. When the image arrives, SplashImageLoadCallback attaches the view to the
 * parent and wires click and exposure handling. Touches on the image are recorded for click
 * reports, and the static accessors let those helper classes read and change this private state.
 * When the countdown runs out, closeAd stops the timer, tells the listener and destroys a "zxr"
 * ad.
 */
package com.my.adpoymer.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.sdk.api.KsNativeAd;
import com.my.adpoymer.R;
import com.my.adpoymer.interfaces.SpreadListener;
import com.my.adpoymer.model.AdInfo;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.util.ImageLoader;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SplashAdView3 implements View.OnTouchListener {
    private SpreadListener listener;
    private Object adData;
    private String adType;
    private ViewGroup parent;
    private Context context;
    private ImageView splashImage;
    private View rootView;
    /**
     * Config entry passed to click reports and to the logo helper through getExtraData; initViews
     * dereferences it, so it must be non-null.
     */
    private ConfigResponse.AdConfigItem adInfo;
    private TextView skipText;
    private NativeAdContainer adContainer;
    private TextView descText;
    private ImageView logoImage;
    /**
     * Skip countdown in seconds; SkipCountdownTask2 lowers it once per tick and closes the ad at
     * -1.
     */
    private int countdown = 5;
    /**
     * Single-thread scheduler created lazily by startCountdown; closeAd shuts it down and sets it
     * back to null.
     */
    private ScheduledExecutorService timer = null;

    private volatile boolean finished = false;

    /**
     * Last touch positions on the splash image, captured by onTouch: getX/getY are relative to the
     * view and getRaw values are screen coordinates.
     */
    private float downX;
    private float downY;
    private float upX;
    private float upY;
    private float downRawX;
    private float downRawY;
    private float upRawX;
    private float upRawY;
    /**
     * Wall-clock times of the last up and down; SplashClickListener sends upTime minus downTime as
     * the press duration, e.g. down at 1000 and up at 1120 gives 120.
     */
    private long upTime;
    private long downTime;

    /**
     * 构造函数
     *
     * @param context    上下文
     * @param adInfo     广告信息
     * @param parent     父视图
     * @param adType     广告类型
     * @param adData     广告数据
     * @param reslistener 广告回调
     */
    public SplashAdView3(Context context, ConfigResponse.AdConfigItem adInfo, ViewGroup parent, String adType, Object adData, SpreadListener reslistener) {
        this.context = context;
        this.adType = adType;
        this.parent = parent;
        this.adData = adData;
        this.listener = reslistener;
        this.adInfo = adInfo;
        // initViews runs last because it reads adType, adData, adInfo, context and listener, all
        // assigned above.
        initViews();
    }

    public static ImageView getSplashImage(SplashAdView3 view) {
        return view.splashImage;
    }

    public static View getRootView(SplashAdView3 view) {
        return view.rootView;
    }

    public static float getDownY(SplashAdView3 view) {
        return view.downY;
    }

    public static float getUpX(SplashAdView3 view) {
        return view.upX;
    }

    public static float getUpY(SplashAdView3 view) {
        return view.upY;
    }

    public static float getDownRawX(SplashAdView3 view) {
        return view.downRawX;
    }

    public static float getDownRawY(SplashAdView3 view) {
        return view.downRawY;
    }

    public static float getUpRawX(SplashAdView3 view) {
        return view.upRawX;
    }

    public static float getUpRawY(SplashAdView3 view) {
        return view.upRawY;
    }

    public static long getUpTime(SplashAdView3 view) {
        return view.upTime;
    }

    public static long getDownTime(SplashAdView3 view) {
        return view.downTime;
    }

    public static TextView getSkipText(SplashAdView3 view) {
        return view.skipText;
    }

    public static ViewGroup getParent(SplashAdView3 view) {
        return view.parent;
    }

    public static int getCountdown(SplashAdView3 view) {
        return view.countdown;
    }

    /**
     * Post-decrement: returns the value before the change, e.g. 5 is returned and 4 is left;
     * callers read getCountdown afterwards for the new value.
     */
    public static int decrementCountdown(SplashAdView3 view) {
        return view.countdown--;
    }

    /**
     * Lets the timer tick reach the private closeAd.
     */
    public static void closeAdFromTimer(SplashAdView3 view) {
        view.closeAd();
    }

    public static String getAdType(SplashAdView3 view) {
        return view.adType;
    }

    public static Context getContext(SplashAdView3 view) {
        return view.context;
    }

    public static NativeAdContainer getAdContainer(SplashAdView3 view) {
        return view.adContainer;
    }

    public static Object getAdData(SplashAdView3 view) {
        return view.adData;
    }

    public static SpreadListener getListener(SplashAdView3 view) {
        return view.listener;
    }

    public static ConfigResponse.AdConfigItem getAdInfo(SplashAdView3 view) {
        return view.adInfo;
    }

    public static float getDownX(SplashAdView3 view) {
        return view.downX;
    }

    /**
     * 触摸监听
     *
     * @param v     视图
     * @param event 触摸事件
     * @return 是否消费事件
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only DOWN and UP are recorded; MOVE and CANCEL leave earlier values in place, so a
        // cancelled gesture keeps its down point and the up point of an earlier tap.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downRawX = event.getRawX();
                downY = event.getY();
                downRawY = event.getRawY();
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                upX = event.getX();
                upRawX = event.getRawX();
                upY = event.getY();
                upRawY = event.getRawY();
                upTime = System.currentTimeMillis();
                break;
        }
        // Returning false leaves the event unconsumed, so the view's normal click handling still
        // runs and the click listener set later still fires.
        return false;
    }

    private void loadImage(String imageUrl) {
        // The countdown starts before the image request, so the skip timer runs while the image
        // loads and even if loading fails.
        startCountdown();
        // A new SplashImageLoadCallback holding this view finishes setup on success or reports
        // failure.
        ImageLoader.getInstance().load(imageUrl, new SplashImageLoadCallback(this));
    }

    private void closeAd() {
        try {
            // Shutting down stops further periodic ticks, and clearing the field lets
            // startCountdown create a new scheduler.
            if (timer != null) {
                timer.shutdown();
                timer = null;
            }
            listener.onAdClose("");
            // Every step is inside the try, so an exception from onAdClose skips destroying the ad
            // and is only printed.
            if (adType.equals("zxr")) {
                ((NativeUnifiedADData) adData).destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化开屏广告视图
     */
    private void initViews() {
        // Inflated with a null root, so the root view has no parent until SplashImageLoadCallback
        // adds it to the parent container.
        rootView = LayoutInflater.from(context).inflate(R.layout.ly_splash_image, null);

        splashImage = rootView.findViewById(R.id.ly_img_splash);
        logoImage = rootView.findViewById(R.id.ly_img_logo);
        adContainer = rootView.findViewById(R.id.ly_native_ad_container);
        // AdViewHelper builds the skip and detail views against the container, and the next lines
        // add them to it.
        skipText = AdViewHelper.createSkipButton(context, adContainer);
        descText = AdViewHelper.createDetailBar(context, adContainer);

        adContainer.addView(skipText);
        adContainer.addView(descText);

        // This view records touch coordinates on the image for later click reports.
        splashImage.setOnTouchListener(this);
        AdViewHelper.setPlatformLogoWithFallback(context, adType, logoImage, adInfo.getExtraData());
        // With null adData or an unmatched adType, no image loads, no countdown starts and the
        // listener gets no callback.
        if (adData != null) {
            if (adType.equals("zxr")) {
                loadImage(((NativeUnifiedADData) adData).getImgUrl());
            } else if (adType.equals("myzxr")) {
                loadImage(((AdInfo) adData).getIcon());
            } else if (adType.equals("kuaishouzxr")) {
                KsNativeAd rsp = (KsNativeAd) adData;
                // Only the first image of the list is used; a null or empty list fails at once,
                // without starting the countdown.
                if (rsp.getImageList() != null && rsp.getImageList().size() > 0) {
                    loadImage(rsp.getImageList().get(0).getImageUrl());
                } else {
                    listener.onAdFailed("load bitmap failure ");
                }
            }
        }
    }

    /**
     * 启动跳过倒计时
     */
    public void startCountdown() {
        // The null check makes repeated calls no-ops while a countdown exists; the first tick runs
        // immediately and then once per second.
        try {
            if (timer == null) {
                timer = new ScheduledThreadPoolExecutor(1);
                timer.scheduleAtFixedRate(new SplashTimerTask(this), 0, 1, TimeUnit.SECONDS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
