/*
 * Wraps one native ad from one of several ad SDKs behind MyNativeAdData, dispatching each
 * operation on the platform string. zxrold uses a GDT NativeUnifiedADData, kuaishou a KsNativeAd,
 * csjjuhezxr a GMNativeAd, and other platforms go through a NativeAdBinder. setPlatform,
 * setAdObject and setConfig must run before the bind, media, listener, resume and destroy calls,
 * since platform is read without a null check and adObject is cast to the type that platform
 * implies. bindAdToView records the context and views that the listener classes later read through
 * the static accessors.
 */
package com.my.adpoymer.model;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsNativeAd;
import com.my.adpoymer.interfaces.NativeInfoListener;
import com.my.adpoymer.manager.NativeAdBinder;
import com.my.adpoymer.util.Logger2;
import com.my.adpoymer.view.AdViewHelper;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

import app.text.TextHelper;

public class NativeAdDataImpl implements MyNativeAdData {
    /**
     * Created afresh by each container bindAdToView call and null until then, which
     * setNativeInfoListener checks for on the remaining platforms.
     */
    public NativeAdBinder loader;

    private String title;// 原生标题
    private String iconUrl;// 原生icon
    private boolean appAd;// 是否是应用下载原生广告
    private boolean video;// 是否是视频原生广告
    private String desc;// 原生描述
    private String imgUrl;// 原生广告单张图片url
    private String logoUrl;// 原生广告角标
    private ConfigResponse.AdConfigItem config;
    private List<View> views;
    private NativeAdContainer container;
    /**
     * Its runtime type must match platform; for example, platform zxrold with a KsNativeAd object
     * fails with ClassCastException at the first cast.
     */
    private Object adObject;
    private int index;
    private String platform;
    private boolean clickable;
    /**
     * Set by either bindAdToView overload and read by the kuaishou branch of bindMediaView and by
     * the GDT and GM listeners.
     */
    private Context context;
    private int adType;

    private NativeInfoListener listener;
    private List<String> imgList;

    /**
     * These accessors return the live fields, so a listener sees a later rebind; a null owner
     * throws.
     */
    public static Context getContext(NativeAdDataImpl owner){return owner.context;}

    public static ConfigResponse.AdConfigItem getAdConfig(NativeAdDataImpl owner){return owner.config;}

    public static NativeInfoListener getListener(NativeAdDataImpl owner){return owner.listener;}

    @Override
    public void bindAdToView(Context activity, NativeAdContainer nativeAdContainer, List<View> clickViews) {
        context = activity;
        container = nativeAdContainer;
        views = clickViews;
        loader = new NativeAdBinder();
        if (platform.equals("zxrold")) {
            // GDT receives layout params of zero width and height, anchored at the bottom and end.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
            ((NativeUnifiedADData) adObject).bindAdToView(activity, nativeAdContainer, layoutParams, clickViews);
        } else if (platform.equals("kuaishou")) {
            ((KsNativeAd) adObject).registerViewForInteraction(nativeAdContainer, clickViews, new KsInteractionListener(this, activity));
        } else if (platform.equals("csjjuhezxr")) {
            ((GMNativeAd) adObject).registerView((Activity) activity, nativeAdContainer, clickViews, clickViews, null);
        } else {
            // Every platform other than the three named above, including unknown strings, is bound
            // by the NativeAdBinder, which is given this object and the config.
            loader.bindAd(activity, nativeAdContainer, clickViews, platform, adObject, this, config);
        }
        // The corner tag goes into the first click view, which must exist and be a ViewGroup; for
        // example, an empty list throws IndexOutOfBoundsException and a plain TextView throws
        // ClassCastException.
        if (config.isVisible()) {
            ViewGroup adTag = (ViewGroup) views.get(0);
            adTag.addView(AdViewHelper.createTopRightTag(activity, adTag));
        }
    }

    @Override
    public void bindAdToView(Context activity, TTNativeAdView adView, List<View> clickViews, GMViewBinder viewBinder) {
        Logger2.logInfo(TextHelper.newBuilderWith("---bindAdToViewbindAdToView-").append(platform).toString());

        // This overload stores only the context and registers only csjjuhezxr. It sets no
        // container, views or loader and adds no corner tag, so other platforms bound this way get
        // no SDK registration.
        context = activity;
        // activity is cast to Activity, so a non-Activity context fails here; clickViews fills
        // both view lists.
        if (platform.equals("csjjuhezxr")) {
            ((GMNativeAd) adObject).registerView((Activity) activity, adView, clickViews, clickViews, viewBinder);
        }
    }


    @Override
    public void bindMediaView(MediaView mediaView, VideoOption videoOption) {
        if (platform.equals("zxrold")) {
            ((NativeUnifiedADData) adObject).bindMediaView(mediaView, videoOption, new GdtMediaListener(this));
        } else if (platform.equals("kuaishou")) {
            // Kuaishou video is built with sound off and dataFlowAutoStart off.
            KsAdVideoPlayConfig playConfig = new KsAdVideoPlayConfig.Builder().videoSoundEnable(false).dataFlowAutoStart(false).build();
            // Existing children are cleared first, so a repeat binding leaves one video view; if
            // the SDK returns null or throws, the media view stays empty.
            mediaView.removeAllViews();

            try {
                // getVideoView runs twice, once for the null test and once for the view that is
                // added, using the context from bindAdToView, which therefore has to run first.
                if (((KsNativeAd) adObject).getVideoView(context, playConfig) != null) {
                    mediaView.addView(((KsNativeAd) adObject).getVideoView(context, playConfig));
                    ((KsNativeAd) adObject).setVideoPlayListener(new KsVideoPlayListener(NativeAdDataImpl.this));
                }
            } catch (Exception e) {
                // Failures are only printed; the caller gets no signal.
                e.printStackTrace();
            }

        }
    }

    public void setImgUrl(String url) {
        imgUrl = url;
    }

    @Override
    public void destroy() {
        if (platform.equals("zxrold")) {
            ((NativeUnifiedADData) adObject).destroy();
        }
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public List<String> getImgList() {
        return imgList;
    }

    @Override
    public String getImgUrl() {
        return imgUrl;
    }

    @Override
    public String getLogoUrl() {
        return logoUrl;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getadType() {
        return adType;
    }

    @Override
    public boolean isAppAd() {
        return appAd;
    }

    @Override
    public void resume() {
        if (platform.equals("zxrold")) {
            ((NativeUnifiedADData) adObject).resume();
        }
    }

    @Override
    public void setNativeInfoListener(NativeInfoListener nativeInfoListener) {
        this.listener = nativeInfoListener;

        // GDT and GM events are wired here, not in bindAdToView, so they reach the listener only
        // after this call. For other platforms the listener reaches the binder only if
        // bindAdToView has already created it, while kuaishou click and show events read the
        // stored field directly.
        if (platform.equals("zxrold")) {
            Logger2.logInfo(TextHelper.newBuilderWith("--s-----").append(((NativeUnifiedADData) adObject).getAdPatternType()).toString());
            ((NativeUnifiedADData) adObject).setNativeAdEventListener(new GdtNativeEventListener(this));
        } else if (platform.equals("csjjuhezxr")) {
            Logger2.logInfo("------注册监听--");
            ((GMNativeAd) adObject).setNativeAdListener(new TtNativeAdListener(this));
        } else {
            if (loader != null)
                loader.setListener(nativeInfoListener);
        }
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setVideo(boolean video) {

        this.video = video;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setAdObject(Object adData) {
        this.adObject = adData;
    }

    public void setConfig(ConfigResponse.AdConfigItem config) {
        this.config = config;
    }

    public void setAppAd(boolean isAppAd) {
        this.appAd = isAppAd;
    }
}
