/*
 * Shows a native ad from one of three sources as a popup strip near the top or bottom of an
 * Activity. The constructor reads the draw style, countdown and offset from the config item and
 * inflates one of two layouts. show() then binds the ad object's text, image and clicks, opens a
 * PopupWindow with a slide-in animation, and starts a scheduler that runs CountdownTask every
 * second. Helper classes in this package reach the private state through the static accessors, and
 * CloseHandler slides the container out on message 1.
 */
package com.my.adpoymer.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kwad.sdk.api.KsNativeAd;
import com.my.adpoymer.R;
import com.my.adpoymer.interfaces.FloatWinListener;
import com.my.adpoymer.model.AdInfo;
import com.my.adpoymer.model.ConfigResponse.AdConfigItem;
import com.my.adpoymer.util.AdCheckUtil;
import com.my.adpoymer.util.ImageLoader;
import com.my.adpoymer.util.ScreenUtil;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 漂浮（底部提醒/顶部提醒）广告视图
 * 支持快手/广点通/自有等多平台，提供自动关闭倒计时、弹出动画与展示上报
 */
public class SuspensionAdView extends RelativeLayout {
    /**
     * 弹窗视图
     */
    public View suspensionView;
    /**
     * 管理广告定时关闭的调度器
     */
    private ScheduledExecutorService scheduler = null;
    /**
     * 展示倒计时
     */
    private int countdown = 0;
    /**
     * 广告样式：10、11 在顶部展示，其余在底部；10、12 使用图文布局
     */
    private int adStyle = 2;
    /**
     * 显示偏移，单位dp
     */
    private int offset = 150;
    /**
     * 广告素材类型，2 表示视频
     */
    private int patternType = 1;
    /**
     * 展示的弹窗
     */
    private PopupWindow popupWindow;
    /**
     * 可点击的广告根布局
     */
    private RelativeLayout suspensionLayout;
    /**
     * 广告视图标题
     */
    private TextView titleText;
    /**
     * 广告视图描述
     */
    private TextView descText;
    /**
     * 广告图标
     */
    private ImageView iconImage;
    /**
     * 广告主图
     */
    private ImageView picImage;
    /**
     * 广告原生容器
     */
    private NativeAdContainer adContainer;
    /**
     * 广告媒体
     */
    private MediaView mediaView;
    /**
     * 广告标题
     */
    private String title;
    /**
     * 广告描述
     */
    private String desc;
    /**
     * 图片地址
     */
    private String imageUrl;

    /**
     * 手指按下的x地址
     */
    private float downX;
    /**
     * 手指按下的y地址
     */
    private float downY;
    /**
     * 手指抬起的x地址
     */
    private float upX;
    /**
     * 手指抬起的y地址
     */
    private float upY;

    /**
     * 手指按下的x屏幕地址
     */
    private float rawDownX;
    /**
     * 手指按下的y屏幕地址
     */
    private float rawDownY;
    /**
     * 手指抬起的x屏幕地址
     */
    private float rawUpX;
    /**
     * 手指抬起的y屏幕地址
     */
    private float rawUpY;
    /**
     * 关闭消息处理
     */
    public Handler handler = new CloseHandler(this);
    /**
     * 上下文
     */
    private Context context;
    /**
     * 视图所在的 Activity
     */
    private Activity activity;
    /**
     * 广告回调
     */
    private FloatWinListener listener;
    /**
     * 广告来源平台
     */
    private String adSource;
    /**
     * 广告对象（不同平台对应 NativeUnifiedADData/KsNativeAd/AdInfo）
     */
    private Object adObject;
    /**
     * 广告数据
     */
    private AdConfigItem adData;

    /**
     * 创建漂浮广告视图并初始化布局
     *
     * @param context  上下文（Activity）
     * @param adConfigItem   广告配置项
     * @param source   广告来源平台
     * @param adObject 广告对象
     * @param listener 广告事件回调
     */
    public SuspensionAdView(Context context, AdConfigItem adConfigItem, String source, Object adObject, FloatWinListener listener) {
        super(context);
        this.context = context;
        this.adSource = source;
        this.adData = adConfigItem;
        this.listener = listener;
        this.adObject = adObject;
        // Precondition: context must be an Activity, or this cast throws ClassCastException;
        // show() needs the Activity for its window and destroyed check.
        activity = (Activity) context;

        adStyle = adConfigItem.getDrawType();
        //默认5s
        countdown = 5;
        // xfc holds "countdown_offset"; for example, "8_200" gives a countdown of 8 and an offset
        // of 200 dp, and without xfc the defaults 5 and 150 stay. A value with no underscore or
        // with non-numeric parts throws from the constructor.
        if (adConfigItem.getXfc() != null) {
            String[] strings = adConfigItem.getXfc().split("_");
            countdown = Integer.parseInt(strings[0]);
            offset = Integer.parseInt(strings[1]);
        }
        // Views are looked up here so bindAdData and the slides in show() can find them; only the
        // picture-and-text layout sets titleText and descText.
        initViews();
    }

    // 供内部回调类访问的方法
    public static FloatWinListener getListener(SuspensionAdView view) {
        return view.listener;
    }

    public static Context getAdContext(SuspensionAdView view) {
        return view.context;
    }

    public static float getRawUpY(SuspensionAdView view) {
        return view.rawUpY;
    }

    public static Object getAdObject(SuspensionAdView view) {
        return view.adObject;
    }

    public static int getCountdown(SuspensionAdView view) {
        return view.countdown;
    }

    public static void shutdownTimerOf(SuspensionAdView view) {
        view.shutdownTimer();
    }

    public static int getAdStyle(SuspensionAdView view) {
        return view.adStyle;
    }

    public static void slideOutToTopOf(SuspensionAdView view) {
        view.slideOutToTop();
    }

    public static void slideOutToBottomOf(SuspensionAdView view) {
        view.slideOutToBottom();
    }

    public static PopupWindow getPopupWindow(SuspensionAdView view) {
        return view.popupWindow;
    }

    public static AdConfigItem getAdData(SuspensionAdView view) {
        return view.adData;
    }

    public static float getDownX(SuspensionAdView view) {
        return view.downX;
    }

    public static float getDownY(SuspensionAdView view) {
        return view.downY;
    }

    public static float getUpX(SuspensionAdView view) {
        return view.upX;
    }

    public static float getUpY(SuspensionAdView view) {
        return view.upY;
    }

    public static float getRawDownX(SuspensionAdView view) {
        return view.rawDownX;
    }

    public static float getRawDownY(SuspensionAdView view) {
        return view.rawDownY;
    }

    public static float getRawUpX(SuspensionAdView view) {
        return view.rawUpX;
    }

    /**
     * Returns the value it stores, so a caller can set and use the new countdown in one
     * expression.
     */
    public static int setCountdown(SuspensionAdView view, int countdown) {
        view.countdown = countdown;
        return countdown;
    }

    private void slideInFromBottom() {
        // All four slides animate adContainer's translationY by 300 pixels over 500 ms: in from
        // +300 (below) or -300 (above) to 0, and out from 0 back to those values.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(adContainer, "translationY", 300f, 0f);
        translationY.setDuration(500);
        translationY.start();
    }

    private void slideOutToBottom() {
        ObjectAnimator translationY = ObjectAnimator.ofFloat(adContainer, "translationY", 0f, 300f);
        translationY.setDuration(500);
        translationY.start();
    }

    private void slideInFromTop() {
        ObjectAnimator translationY = ObjectAnimator.ofFloat(adContainer, "translationY", -300f, 0f);
        translationY.setDuration(500);
        translationY.start();
    }

    private void slideOutToTop() {
        ObjectAnimator translationY = ObjectAnimator.ofFloat(adContainer, "translationY", 0f, -300f);
        translationY.setDuration(500);
        translationY.start();
    }

    private void shutdownTimer() {
        // Shutting down stops further CountdownTask runs, and clearing the field lets startTimer
        // create a fresh scheduler; a second call finds null and does nothing.
        if (scheduler != null) {
            scheduler.shutdown();
            scheduler = null;
        }
    }

    private void initViews() {
        // Styles 10 and 12 inflate the picture-and-text layout with title and description views.
        // Every other style uses the single-picture layout, whose ad container has a different id.
        if (adStyle != 10 && adStyle != 12) {
            suspensionView = LayoutInflater.from(context).inflate(R.layout.ly_suspension_one_pic, null);
            picImage = suspensionView.findViewById(R.id.img_one_t);
            iconImage = suspensionView.findViewById(R.id.img_icon);
            suspensionLayout = suspensionView.findViewById(R.id.ly_rel_suspension);
            mediaView = suspensionView.findViewById(R.id.ly_img_suspension_mediaview);
            adContainer = suspensionView.findViewById(R.id.ly_native_ad_container);
        } else {
            suspensionView = LayoutInflater.from(context).inflate(R.layout.ly_suspension_pic_text, null);
            picImage = suspensionView.findViewById(R.id.ly_img_suspension_pic);
            iconImage = suspensionView.findViewById(R.id.img_icon);
            titleText = suspensionView.findViewById(R.id.ly_txt_suspension_title);
            descText = suspensionView.findViewById(R.id.ly_txt_suspension_desc);
            suspensionLayout = suspensionView.findViewById(R.id.ly_rel_suspension);
            mediaView = suspensionView.findViewById(R.id.ly_img_suspension_mediaview);
            adContainer = suspensionView.findViewById(R.id.ly_suspension_ad_container);
        }

    }

    private void bindAdData() {
        // Each source casts adObject to its own type, so adObject must match adSource or a
        // ClassCastException follows; with any other source string, title, desc and imageUrl stay
        // null.
        if (adSource.equals("zxr")) {
            title = ((NativeUnifiedADData) adObject).getTitle();
            desc = ((NativeUnifiedADData) adObject).getDesc();
            // The single-picture layout takes the main image and the picture-and-text layout the
            // icon.
            if (adStyle != 10 && adStyle != 12) {
                imageUrl = ((NativeUnifiedADData) adObject).getImgUrl();
            } else {
                imageUrl = ((NativeUnifiedADData) adObject).getIconUrl();
            }
            // A patternType of 2 later switches the card to video in the media view.
            patternType = ((NativeUnifiedADData) adObject).getAdPatternType();

        } else if (adSource.equals("kuaishou")) {
            // Interaction type 1 titles the card with the app name; any other type uses the
            // product name.
            if (((KsNativeAd) adObject).getInteractionType() == 1) {
                title = ((KsNativeAd) adObject).getAppName();
            } else {
                title = ((KsNativeAd) adObject).getProductName();
            }
            desc = ((KsNativeAd) adObject).getAdDescription();

            // The app icon is the default URL. For the single-picture styles it is replaced by the
            // first listed image, but only when that list is non-null and non-empty.
            imageUrl = ((KsNativeAd) adObject).getAppIconUrl();

            if (adStyle != 10 && adStyle != 12) {
                if (((KsNativeAd) adObject).getImageList() != null && ((KsNativeAd) adObject).getImageList().size() > 0) {
                    imageUrl = ((KsNativeAd) adObject).getImageList().get(0).getImageUrl();
                }
            } else {
                imageUrl = ((KsNativeAd) adObject).getAppIconUrl();
            }

        } else if (adSource.equals("myzxr")) {
            // For this source desc comes from getAdId, and the picture-and-text styles use getDesc
            // as the image URL.
            title = ((AdInfo) adObject).getTitle();
            desc = ((AdInfo) adObject).getAdId();
            if (adStyle != 10 && adStyle != 12) {
                imageUrl = ((AdInfo) adObject).getIcon();
            } else {
                imageUrl = ((AdInfo) adObject).getDesc();
            }
        }

        // The image loads through the callback and appears only if a non-null drawable comes back.
        loadImage(imageUrl, picImage);
        // titleText and descText are set only for styles 10 and 12, so this guard must match the
        // layout choice in initViews.
        if (adStyle == 10 || adStyle == 12) {
            titleText.setText(title);
            descText.setText(desc);
        }


        // Only suspensionLayout is clickable. Click and video events go to NativeAdEventAdapter
        // and SuspensionAdVideoListener.
        if (adSource.equals("zxr")) {
            List<View> clickableViews = new ArrayList<View>();
            clickableViews.add(suspensionLayout);
            ((NativeUnifiedADData) adObject).bindAdToView(context, adContainer, null, clickableViews);
            ((NativeUnifiedADData) adObject).setNativeAdEventListener(new NativeAdEventAdapter(this));

            //绑定媒体数据
            if (patternType == 2) {
                // Video ads show the media view and hide the picture with INVISIBLE, which keeps
                // its layout space; playback starts muted with auto-play policy 0.
                mediaView.setVisibility(VISIBLE);
                picImage.setVisibility(View.INVISIBLE);
                // 自定义视频播放属性
                VideoOption option = new VideoOption.Builder().
                        setAutoPlayMuted(true)
                        .setAutoPlayPolicy(0).build();
                ((NativeUnifiedADData) adObject).bindMediaView(mediaView, option, new SuspensionAdVideoListener(this));
            }
        } else if (adSource.equals("kuaishou")) {
            // Only this source and "myzxr" set the platform logo here.
            AdViewHelper.setPlatformLogo(context, "kuaishou",iconImage);
            List<View> clickableViews = new ArrayList<View>();
            clickableViews.add(suspensionLayout);
            ((KsNativeAd) adObject).registerViewForInteraction(adContainer, clickableViews, new KsNativeAdListener(this));

        } else if (adSource.equals("myzxr")) {
            // For this source, exposure, the event-2 report and onAdDisplay all fire at bind time,
            // before the popup is shown. The touch fields passed are 0.0 unless set earlier, and
            // reportAdClick sets adData's expire time to 0.
            AdViewHelper.setPlatformLogo(context, "myzxr",iconImage);
            ((AdInfo) adObject).reportExposure(context, suspensionView);
            AdViewHelper.reportAdClick(context,adData,2,0, downX,  downY, upX,  upY,
                    rawDownX,   rawDownY,  rawUpX,  rawUpY,0,null);
            listener.onAdDisplay();
            // Clicks are taken on the whole inflated view, not only on suspensionLayout as with
            // the other two sources.
            suspensionView.setOnClickListener(new NativeClickListener(this));
        }
    }


    private void startTimer() {
        // The null guard keeps repeated show() calls from starting a second scheduler while one
        // exists. The first tick runs at once and later ones every second, on the executor's
        // thread rather than the main thread.
        if (scheduler == null) {
            scheduler = new ScheduledThreadPoolExecutor(1);
            scheduler.scheduleAtFixedRate(new CountdownTask(this), 0, 1, TimeUnit.SECONDS);
        }
    }

    public void show() {
        // Any exception in binding or showing is printed and swallowed, so the caller gets no
        // failure signal; bindAdData runs again on each call.
        try{
            bindAdData();
            // The popup is the screen width from ScreenUtil minus 14 dp wide and a fixed 80 dp
            // tall, and the third constructor argument makes it focusable.
            int[] size = ScreenUtil.getScreenSize(context);
            // 构造一个 PopupWindow
            popupWindow = new PopupWindow(suspensionView, size[0] - AdCheckUtil.dp(context, 14), AdCheckUtil.dp(context, 80), true);
            // 再设置属性
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // 显示弹出框
            if (activity.getWindow() != null && !activity.isDestroyed()) {
                // Styles 10 and 11 drop from the top and all others rise from the bottom, in both
                // cases offset dp in from that edge; the slide starts just before the popup is
                // placed.
                if (adStyle != 10 && adStyle != 11) {
                    slideInFromBottom();
                    popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, AdCheckUtil.dp(context, offset));
                } else {
                    slideInFromTop();
                    popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, AdCheckUtil.dp(context, offset));
                }

            }
            // Runs even when the Activity check skipped the popup, so the countdown starts either
            // way.
            startTimer();
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    public void loadImage(String url, ImageView view) {

        // The callback keeps the target view and fills it only on success.
        ImageLoader.getInstance().load(url, new SuspensionAdImageLoadCallback(this, view));

    }

    public static void stopTimer(SuspensionAdView view) {
        // Same as shutdownTimerOf: either name stops and clears the scheduler.
        view.shutdownTimer();
    }
}
