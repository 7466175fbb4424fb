/*
 * Builds and drives a recommendation-style splash ad layout. The constructor inflates
 * ly_splash_recommend and adds a skip button and a detail bar to the native ad container. It fills
 * the title, description and image from the ad object according to adType, then wires the close
 * click and touch listeners. Static accessors let helper classes such as the image callback,
 * countdown task and close listeners read and write private state by taking the view as an
 * argument. startTimer runs a countdown task every second, and dismiss stops it, notifies the
 * listener and destroys a zxr ad.
 */
package com.my.adpoymer.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.my.adpoymer.R;
import com.my.adpoymer.interfaces.SpreadListener;
import com.my.adpoymer.model.ConfigResponse.AdConfigItem;
import com.my.adpoymer.util.ImageLoader;
import com.my.adpoymer.util.ScreenUtil;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class RecommendAdView {

    /**
     * The caller's parent view. The constructor stores it but never adds rootView to it.
     */
    private ViewGroup container;
    private ImageView picView;
    private TextView descView;
    private TextView titleView;
    private TextView openButton;
    private RelativeLayout openLayout;
    private TextView clickView;
    private ImageView logoView;
    private TextView adLabelView;

    private String adType;
    private Context context;
    private NativeAdContainer adContainer;
    private SpreadListener listener;
    private Object adData;
    private AdConfigItem adModel;
    private MediaView mediaView;
    private View rootView;
    /**
     * Starts at 5. decrementCountdown returns the old value and tickCountdown returns the new one.
     */
    private int countdown = 5;
    /**
     * Touch points written by the touch listener. As float fields they read 0 until the first
     * touch is recorded.
     */
    private float downX, upX, downRawX, upRawX, downY, upY, downRawY, upRawY;
    /**
     * Null until startTimer creates it. dismiss sets it back to null, so a later startTimer can
     * build a new one.
     */
    private ScheduledExecutorService timer = null;
    private long downTime, upTime;


    /**
     * adObject must match adType: NativeUnifiedADData for zxr, AdInfo for myzxr and KsNativeAd for
     * kuaishouzxr. Any other type gets no text or image. model must be non-null because its extra
     * data is read at the end.
     */
    public RecommendAdView(Context mContext, AdConfigItem model, ViewGroup viewGroup,
                           String type, Object adObject, SpreadListener mListener) {
        this.context = mContext;
        this.adType = type;
        this.container = viewGroup;
        this.listener = mListener;
        this.adData = adObject;
        this.adModel = model;

        // Inflated with a null parent, so the root element's layout params are not applied until
        // the view is attached somewhere.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.ly_splash_recommend, null);
        this.rootView = rootView;
        openLayout = rootView.findViewById(R.id.rel_open);
        picView = rootView.findViewById(R.id.ly_img_pic);
        titleView = rootView.findViewById(R.id.ly_txt_title);
        descView = rootView.findViewById(R.id.ly_txt_des);
        logoView = rootView.findViewById(R.id.ly_img_logo);
        openButton = rootView.findViewById(R.id.ly_btn_open);
        adContainer = rootView.findViewById(R.id.ly_native_ad_container);
        mediaView = rootView.findViewById(R.id.media_splash_img_pic);

        // The skip button and detail bar are built for adContainer and then appended after the
        // layout's own children.
        clickView = AdViewHelper.createSkipButton(context, adContainer);
        adLabelView = AdViewHelper.createDetailBar(context, adContainer);
        adContainer.addView(clickView);
        adContainer.addView(adLabelView);

        // A null ad object leaves the text and image empty, but the listeners and logo are still
        // set.
        if (null != adObject) {
            // type must be non-null whenever an ad object is passed, because equals is called on
            // it.
            if (adType.equals("zxr")) {
                com.qq.e.ads.nativ.NativeUnifiedADData adData = (com.qq.e.ads.nativ.NativeUnifiedADData) adObject;
                titleView.setText(adData.getTitle());
                descView.setText(adData.getDesc());
                loadImage(adData.getImgUrl());
            } else if (adType.equals("myzxr")) {
                com.my.adpoymer.model.AdInfo adInfo = (com.my.adpoymer.model.AdInfo) adObject;
                loadImage(adInfo.getIcon());
                titleView.setText(adInfo.getTitle());
                descView.setText(adInfo.getAdId());
            } else if (adType.equals("kuaishouzxr")) {
                com.kwad.sdk.api.KsNativeAd adInfo = (com.kwad.sdk.api.KsNativeAd) adObject;
                // Only the first image is loaded. A missing or empty list reports failure to the
                // listener, yet the title and description below are still filled.
                if (null != adInfo.getImageList() && adInfo.getImageList().size() > 0) {
                    loadImage(adInfo.getImageList().get(0).getImageUrl());
                } else {
                    listener.onAdFailed("load bitmap failure ");
                }
                titleView.setText(adInfo.getActionDescription());
                descView.setText(adInfo.getAdDescription());
            }
        }
        // The close click and touch handlers are attached for every ad type, including when the ad
        // object is null.
        clickView.setOnClickListener(new CloseClickListener(this));
        rootView.setOnTouchListener(new CloseTouchListener(this));

        // The logo view is set according to adType, with the model's extra data passed along.
        AdViewHelper.setPlatformLogoWithFallback(context, adType, logoView,
                adModel.getExtraData());
    }

    public static float getUpY(RecommendAdView view) {
        return view.upY;
    }

    public static float getUpRawY(RecommendAdView view) {
        return view.upRawY;
    }

    public static void callDismiss(RecommendAdView view) {
        view.dismiss();
    }

    public static float getDownX(RecommendAdView view) {
        return view.downX;
    }

    public static long getUpTime(RecommendAdView view) {
        return view.upTime;
    }

    public static Context getContext(RecommendAdView view) {
        return view.context;
    }

    public static ImageView getPicView(RecommendAdView view) {
        return view.picView;
    }

    public static AdConfigItem getAdModel(RecommendAdView view) {
        return view.adModel;
    }

    public static MediaView getMediaView(RecommendAdView view) {
        return view.mediaView;
    }

    public static View getRootView(RecommendAdView view) {
        return view.rootView;
    }

    public static ViewGroup getContainer(RecommendAdView view) {
        return view.container;
    }

    public static String getAdType(RecommendAdView view) {
        return view.adType;
    }

    public static TextView getDescView(RecommendAdView view) {
        return view.descView;
    }

    public static TextView getTitleView(RecommendAdView view) {
        return view.titleView;
    }

    public static float getDownRawX(RecommendAdView view) {
        return view.downRawX;
    }

    public static TextView getOpenButton(RecommendAdView view) {
        return view.openButton;
    }

    public static RelativeLayout getOpenLayout(RecommendAdView view) {
        return view.openLayout;
    }

    public static NativeAdContainer getAdContainer(RecommendAdView view) {
        return view.adContainer;
    }

    public static Object getAdData(RecommendAdView view) {
        return view.adData;
    }

    public static SpreadListener getListener(RecommendAdView view) {
        return view.listener;
    }

    public static TextView getClickView(RecommendAdView view) {
        return view.clickView;
    }

    public static int getCountdown(RecommendAdView view) {
        return view.countdown;
    }

    // Returns the value before decrementing
    public static int decrementCountdown(RecommendAdView view) {
        // Example: with countdown at 5, this returns 5 and leaves 4.
        return view.countdown--;
    }

    public static float getDownY(RecommendAdView view) {
        return view.downY;
    }

    public static float getDownRawY(RecommendAdView view) {
        return view.downRawY;
    }

    public static long getDownTime(RecommendAdView view) {
        return view.downTime;
    }

    public static float getUpX(RecommendAdView view) {
        return view.upX;
    }

    public static float getUpRawX(RecommendAdView view) {
        return view.upRawX;
    }

    /**
     * Each setter returns the value it stores, so a call can also be used as an expression.
     */
    public static long setUpTime(RecommendAdView view, long value) {
        view.upTime = value;
        return value;
    }

    public static float setDownRawX(RecommendAdView view, float value) {
        view.downRawX = value;
        return value;
    }

    public static float setDownY(RecommendAdView view, float value) {
        view.downY = value;
        return value;
    }

    public static float setDownRawY(RecommendAdView view, float value) {
        view.downRawY = value;
        return value;
    }

    public static float setUpX(RecommendAdView view, float value) {
        view.upX = value;
        return value;
    }

    public static float setUpRawX(RecommendAdView view, float value) {
        view.upRawX = value;
        return value;
    }

    public static float setUpY(RecommendAdView view, float value) {
        view.upY = value;
        return value;
    }

    public static float setUpRawY(RecommendAdView view, float value) {
        view.upRawY = value;
        return value;
    }

    public static float setDownX(RecommendAdView view, float value) {
        view.downX = value;
        return value;
    }

    public static long setDownTime(RecommendAdView view, long value) {
        view.downTime = value;
        return value;
    }

    private void loadImage(String url) {
        // The screen size is read for each load and handed, together with this view, to
        // RecommendAdImageLoadCallback.
        final int[] phoneSize = ScreenUtil.getScreenSize(context);
        ImageLoader.getInstance().load(url, new RecommendAdImageLoadCallback(this,phoneSize));
    }


    /**
     * Can run more than once. The timer is shut down only if present, but the listener is told on
     * every call and a zxr ad is destroyed on every call.
     */
    private void dismiss() {
        try {
            if (null != timer) {
                // shutdown stops further periodic runs of the countdown task. Nulling the field
                // afterwards lets startTimer create a fresh scheduler.
                timer.shutdown();
                timer = null;
            }
            listener.onAdClose("");
            if (adType.equals("zxr")) {
                ((com.qq.e.ads.nativ.NativeUnifiedADData) adData).destroy();
            }
        } catch (Exception e) {
            // Any failure is printed and swallowed, such as a ClassCastException when adData does
            // not match zxr. onAdClose may already have fired by then.
            e.printStackTrace();
        }

    }

    public void startTimer() {
        try {
            // The null check stops repeated calls from starting a second countdown.
            if (null == timer) {
                timer = new ScheduledThreadPoolExecutor(1);
                // The first tick runs at once (delay 0), then one runs every second on the single
                // scheduler thread.
                timer.scheduleAtFixedRate(new RecommendCountdownTask(this), 0, 1, TimeUnit.SECONDS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int tickCountdown(RecommendAdView view) {
        // Pre-decrement: with countdown at 5 this returns 4, whereas decrementCountdown would
        // return 5.
        return --view.countdown;
    }

    /**
     * Same effect as callDismiss. Both are static routes into the private dismiss method.
     */
    public static void closeAd(RecommendAdView view) {
        view.dismiss();
    }
}
