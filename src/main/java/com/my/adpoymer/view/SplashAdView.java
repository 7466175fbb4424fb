/*
 * Builds a splash recommendation ad from one of three ad objects chosen by adType, and adds a skip
 * button and a detail bar to the ad container. The constructor fills the texts and requests the
 * image at once; the picture is handed to ImageLoadCallback. The root view gets a DbTouchTracker,
 * and the touch coordinate and time fields are exposed through static setters and getters for such
 * helpers. startCountdown runs SkipCountdownStarter every second on a one-thread timer. release
 * stops that timer, reports the close and destroys a "zxr" ad object.
 */
package com.my.adpoymer.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kwad.sdk.api.KsNativeAd;
import com.my.adpoymer.R;
import com.my.adpoymer.interfaces.SpreadListener;
import com.my.adpoymer.model.AdInfo;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.util.ImageLoader;
import com.my.adpoymer.util.ScreenUtil;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * 开屏推荐
 */
public class SplashAdView {
    private RelativeLayout openLayout;
    /**
     * The caller's view group, only stored here; helpers reach it through getContainer.
     */
    private ViewGroup container;
    private ImageView picImage;
    private TextView titleText;
    private TextView descText;
    private ImageView logoImage;
    private TextView openButton;
    private TextView closeView;
    private Context context;
    private NativeAdContainer adContainer;
    private MediaView mediaView;
    private SpreadListener listener;
    /**
     * Its runtime class must match adType: NativeUnifiedADData for "zxr", AdInfo for "myzxr",
     * KsNativeAd for "kuaishouzxr".
     */
    private Object adData;
    /**
     * Starts at 5 and is lowered by decrementCountdown, which returns the old value, or
     * decrementX, which returns the new one.
     */
    private int countdownSeconds = 5;
    /**
     * Null until startCountdown runs. release shuts it down and resets it to null, so a later
     * startCountdown can build a new one.
     */
    private ScheduledExecutorService timer = null;
    private TextView adTagView;
    private View rootView;
    private String adType;
    private ConfigResponse.AdConfigItem adInfo;
    /**
     * Touch snapshot of the latest down and up: times plus local and raw positions, written only
     * through the static setters.
     */
    private long downTime;
    private long upTime;
    private float downX;
    private float upX;
    private float downRawX;
    private float upRawX;
    private float downY;
    private float upY;
    private float downRawY;
    private float upRawY;

    /**
     * Every step runs eagerly, including image requests. A "kuaishouzxr" ad without images
     * triggers onAdFailed before the constructor returns.
     */
    public SplashAdView(Context context, ConfigResponse.AdConfigItem adInfo, ViewGroup container, String adType, Object bean, SpreadListener listener) {
        this.context = context;
        this.adType = adType;
        this.container = container;
        this.listener = listener;
        this.adData = bean;
        this.adInfo = adInfo;
        rootView = LayoutInflater.from(context).inflate(R.layout.ly_splash_recommend, null);
        openLayout = rootView.findViewById(R.id.rel_open);
        picImage = rootView.findViewById(R.id.ly_img_pic);
        titleText = rootView.findViewById(R.id.ly_txt_title);
        descText = rootView.findViewById(R.id.ly_txt_des);
        logoImage = rootView.findViewById(R.id.ly_img_logo);
        openButton = rootView.findViewById(R.id.ly_btn_open);
        adContainer = rootView.findViewById(R.id.ly_native_ad_container);
        mediaView = rootView.findViewById(R.id.media_splash_img_pic);
        // The detail bar is added before the skip button, so the skip button comes later in
        // drawing order.
        closeView = AdViewHelper.createSkipButton(this.context, adContainer);
        adTagView = AdViewHelper.createDetailBar(this.context, adContainer);
        adContainer.addView(adTagView);
        adContainer.addView(closeView);

        // A null bean skips all filling, and no image is requested.
        if (bean != null) {
            if (this.adType.equals("zxr")) {
                NativeUnifiedADData data = (NativeUnifiedADData) bean;
                titleText.setText(data.getTitle());
                descText.setText(data.getDesc());
                loadImage(data.getImgUrl());
            } else if (this.adType.equals("myzxr")) {
                AdInfo mData = (AdInfo) bean;
                loadImage(mData.getIcon());
                titleText.setText(mData.getTitle());
                descText.setText(mData.getAdId());
            } else if (this.adType.equals("kuaishouzxr")) {
                KsNativeAd mData = (KsNativeAd) bean;
                if (mData.getImageList() != null && mData.getImageList().size() > 0) {
                    loadImage(mData.getImageList().get(0).getImageUrl());
                } else {
                    // The failure is reported, but setup continues, so the texts, click listener
                    // and touch tracker are still attached.
                    listener.onAdFailed("load bitmap failure ");
                }
                titleText.setText(mData.getActionDescription());
                descText.setText(mData.getAdDescription());
            }
        }

        closeView.setOnClickListener(new DbClickListener(this));

        rootView.setOnTouchListener(new DbTouchTracker(this));
        // adInfo is dereferenced here, so unlike bean it must not be null.
        AdViewHelper.setPlatformLogoWithFallback(this.context, this.adType, logoImage,
                this.adInfo.getExtraData());
    }


    /**
     * These static bridges let helper classes in this package call the private release and read or
     * write private fields.
     */
    public static void callRelease(SplashAdView splashAdView) {
        splashAdView.release();
    }

    public static float getDownX(SplashAdView splashAdView) {
        return splashAdView.downX;
    }

    public static ConfigResponse.AdConfigItem getAdInfo(SplashAdView splashAdView) {
        return splashAdView.adInfo;
    }

    public static long getUpTime(SplashAdView splashAdView) {
        return splashAdView.upTime;
    }

    public static Context getContext(SplashAdView splashAdView) {
        return splashAdView.context;
    }

    public static ImageView getPicImage(SplashAdView splashAdView) {
        return splashAdView.picImage;
    }

    public static SpreadListener getListener(SplashAdView splashAdView) {
        return splashAdView.listener;
    }

    public static View getRootView(SplashAdView splashAdView) {
        return splashAdView.rootView;
    }

    public static ViewGroup getContainer(SplashAdView splashAdView) {
        return splashAdView.container;
    }

    public static String getAdType(SplashAdView splashAdView) {
        return splashAdView.adType;
    }

    public static TextView getDescText(SplashAdView splashAdView) {
        return splashAdView.descText;
    }

    public static float getUpX(SplashAdView splashAdView) {
        return splashAdView.upX;
    }

    public static TextView getTitleText(SplashAdView splashAdView) {
        return splashAdView.titleText;
    }

    public static TextView getOpenButton(SplashAdView splashAdView) {
        return splashAdView.openButton;
    }

    public static RelativeLayout getOpenLayout(SplashAdView splashAdView) {
        return splashAdView.openLayout;
    }

    public static NativeAdContainer getAdContainer(SplashAdView splashAdView) {
        return splashAdView.adContainer;
    }

    public static MediaView getMediaView(SplashAdView splashAdView) {
        return splashAdView.mediaView;
    }

    public static Object getAdData(SplashAdView splashAdView) {
        return splashAdView.adData;
    }

    public static TextView getCloseView(SplashAdView splashAdView) {
        return splashAdView.closeView;
    }

    public static int getCountdownSeconds(SplashAdView splashAdView) {
        return splashAdView.countdownSeconds;
    }

    /**
     * Post-decrement returns the value before lowering it: at 5 it returns 5 and leaves 4.
     */
    public static int decrementCountdown(SplashAdView splashAdView) {
        return splashAdView.countdownSeconds--;
    }

    public static float getDownRawX(SplashAdView splashAdView) {
        return splashAdView.downRawX;
    }

    public static float getUpRawX(SplashAdView splashAdView) {
        return splashAdView.upRawX;
    }

    public static long getDownTime(SplashAdView splashAdView) {
        return splashAdView.downTime;
    }

    public static float getDownY(SplashAdView splashAdView) {
        return splashAdView.downY;
    }

    public static float getUpRawY(SplashAdView splashAdView) {
        return splashAdView.upRawY;
    }

    public static float getDownRawY(SplashAdView splashAdView) {
        return splashAdView.downRawY;
    }

    public static float getUpY(SplashAdView splashAdView) {
        return splashAdView.upY;
    }


    /**
     * Each setter assigns the field and returns the assigned value.
     */
    public static long setUpTime(SplashAdView splashAdView, long t) {
        return splashAdView.upTime = t;
    }

    public static float setUpX(SplashAdView splashAdView, float f) {
        return splashAdView.upX = f;
    }

    public static float setDownRawX(SplashAdView splashAdView, float f) {
        return splashAdView.downRawX = f;
    }

    public static float setUpRawX(SplashAdView splashAdView, float f) {
        return splashAdView.upRawX = f;
    }

    public static float setDownY(SplashAdView splashAdView, float f) {
        return splashAdView.downY = f;
    }

    public static float setUpY(SplashAdView splashAdView, float f) {
        return splashAdView.upY = f;
    }

    public static float setDownRawY(SplashAdView splashAdView, float f) {
        return splashAdView.downRawY = f;
    }

    public static float setDownX(SplashAdView splashAdView, float f) {
        return splashAdView.downX = f;
    }

    public static long setDownTime(SplashAdView splashAdView, long t) {
        return splashAdView.downTime = t;
    }

    public static float setUpRawY(SplashAdView splashAdView, float f) {
        return splashAdView.upRawY = f;
    }


    /**
     * Screen size is read when the request is made and handed to ImageLoadCallback.
     */
    private void loadImage(String url) {
        int[] screenSize = ScreenUtil.getScreenSize(context);
        ImageLoader.getInstance().load(url, new ImageLoadCallback(this, screenSize));
    }

    /**
     * The timer is stopped before onAdClose, so no new tick starts after the close is reported; a
     * tick already running may still finish. Any exception, including a failed cast, is printed
     * and swallowed.
     */
    private void release() {
        try {
            if (timer != null) {
                timer.shutdown();
                timer = null;
            }
            listener.onAdClose("");
            // Only "zxr" ad objects are destroyed; other types are left as they are.
            if (adType.equals("zxr")) {
                NativeUnifiedADData data = (NativeUnifiedADData) adData;
                data.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * While a timer exists, repeat calls do nothing. The first tick runs with zero delay, then
     * once per second on the executor's own thread rather than the UI thread.
     */
    public void startCountdown() {
        try {
            if (timer == null) {
                timer = new ScheduledThreadPoolExecutor(1);
                timer.scheduleAtFixedRate(new SkipCountdownStarter(this), 0,
                        1, TimeUnit.SECONDS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pre-decrement lowers first and returns the new value: at 5 it returns 4 and leaves 4.
     */
    public static int decrementX(SplashAdView view) {
        return --view.countdownSeconds;
    }

    /**
     * Returns the same field as getCountdownSeconds.
     */
    public static int getX(SplashAdView view) {
        return view.countdownSeconds;
    }
}
