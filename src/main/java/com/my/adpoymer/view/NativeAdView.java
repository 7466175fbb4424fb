/*
 * Holds one insert page's layout, its ad object and its touch data, and exposes them through
 * static getters and setters for the page's helper classes. The constructor inflates a layout into
 * this view according to type and attaches InsertTouchListener. bindAd then fills the texts,
 * registers the ad with its SDK and starts the picture download. bindAd returns at once when
 * adShown is set. The "myzxr" branch sets that flag itself, while the other branches leave it to
 * setAdShown.
 */
package com.my.adpoymer.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.my.adpoymer.R;
import com.my.adpoymer.interfaces.InsertListener;
import com.my.adpoymer.model.AdInfo;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.util.ImageLoader;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the insert (interstitial) carousel: a self-render ad of the own server ("myzxr"),
 * GDT ("zxr") or Kuaishou ("kuaishouzxr"). Type 2 shows picture, title and description, other
 * types the picture alone. The ad is bound when its page is first shown.
 */
public class NativeAdView extends RelativeLayout {

    /** The views of one page. */
    public class SpreadViewHolder {
        public ImageView picView;
        /**
         * Set only by the one-picture layout; it stays null for type 2.
         */
        public ImageView iconView;
        /**
         * Null outside type 2, which is why bindAd checks it before setting text.
         */
        public TextView titleView;
        public TextView descView;
        public NativeAdContainer container;
    }

    private Context context;
    private ConfigResponse.AdConfigItem adData;
    /**
     * Chooses the branch in bindAd. An unrecognized value registers nothing, clears any text views
     * and loads no picture.
     */
    private String adType;
    /**
     * Its runtime class must match adType (AdInfo for "myzxr", NativeUnifiedADData for "zxr",
     * KsNativeAd for "kuaishouzxr"), or the cast in bindAd throws ClassCastException.
     */
    private Object adObject;
    private InsertListener listener;
    /**
     * A value of 2 inflates the picture-and-text layout; any other value inflates the one-picture
     * layout.
     */
    private int type;
    private InsertAdView insertView;
    private View adView;
    private SpreadViewHolder holder;

    /** Touch positions and times, written by InsertTouchListener and read by the reports. */
    private float downX, downY, upX, upY, downRawX, downRawY, upRawX, upRawY;
    private long downTime, upTime;
    /**
     * Marked volatile so a write made on another thread is visible to bindAd's check.
     */
    private volatile boolean adShown = false;
    private volatile boolean exposed = false;

    public NativeAdView(Context context, ConfigResponse.AdConfigItem adData, String adType, Object adObject,
                        InsertListener listener, int type, InsertAdView insertView) {
        super(context);
        this.context = context;
        this.adData = adData;
        this.adType = adType;
        this.adObject = adObject;
        this.listener = listener;
        this.type = type;
        this.insertView = insertView;
        holder = new SpreadViewHolder();
        if (type == 2) {
            // inflate with a non-null parent returns that parent, so adView is this view itself.
            adView = LayoutInflater.from(context).inflate(R.layout.ly_banner_pic_text, this);
            holder.picView = adView.findViewById(R.id.ly_img_banner_pic);
            holder.titleView = adView.findViewById(R.id.ly_txt_banner_title);
            holder.descView = adView.findViewById(R.id.ly_txt_banner_desc);
        } else {
            adView = LayoutInflater.from(context).inflate(R.layout.ly_banner_one_pic, this);
            holder.picView = adView.findViewById(R.id.img_one_t);
            holder.iconView = adView.findViewById(R.id.img_icon);
        }
        // Both layouts must contain ly_native_ad_container, because the GDT and Kuaishou branches
        // register the ad against it.
        holder.container = adView.findViewById(R.id.ly_native_ad_container);
        // The touch listener records coordinates and times before any click handler reads them.
        adView.setOnTouchListener(new InsertTouchListener(this));
    }

    /** Shows the ad's texts and picture and hands the views to its SDK; once only. */
    public void bindAd() {
        if (adShown) return;
        String title = null, desc = null, image = null;
        // The picture view is the only click view handed to the GDT and Kuaishou SDKs.
        List<View> clickViews = new ArrayList<View>();
        clickViews.add(holder.picView);
        if ("myzxr".equals(adType)) {
            AdInfo info = (AdInfo) adObject;
            title = info.getTitle();
            // desc takes the ad id here, not a description text.
            desc = info.getAdId();
            image = info.getImgUrl();
            // Own-server ads handle clicks themselves through InsertTapListener on the root view.
            adView.setOnClickListener(new InsertTapListener(this));
            // Only this branch reports exposure, sets adShown and tells the listener inside
            // bindAd; the SDK branches do none of these here.
            info.reportExposure(context, adView);
            adShown = true;
            listener.onAdDisplay("");
        } else if ("zxr".equals(adType)) {
            NativeUnifiedADData data = (NativeUnifiedADData) adObject;
            title = data.getTitle();
            desc = data.getDesc();
            image = data.getImgUrl();
            // The event listener is set before bindAdToView, so events raised once binding starts
            // reach InsertGdtListener.
            data.setNativeAdEventListener(new InsertGdtListener(this));
            data.bindAdToView(context, holder.container, null, clickViews);
        } else if ("kuaishouzxr".equals(adType)) {
            KsNativeAd ad = (KsNativeAd) adObject;
            // The app name serves as the title.
            title = ad.getAppName();
            desc = ad.getAdDescription();
            List<KsImage> images = ad.getImageList();
            // Only the first image is used. A null or empty list leaves image null, so no download
            // starts.
            if (images != null && !images.isEmpty()) image = images.get(0).getImageUrl();
            ad.registerViewForInteraction(holder.container, clickViews, new KsInteractionListener(this));
        }
        // setText(null) shows empty text when a branch found no title or description.
        if (holder.titleView != null) holder.titleView.setText(title);
        if (holder.descView != null) holder.descView.setText(desc);
        // TextUtils.isEmpty is true for both null and "", so a missing URL starts no load.
        if (!TextUtils.isEmpty(image)) {
            // The download runs on ImageLoader's pool, and InsertPageImageCallback sets the
            // picture on the main thread.
            ImageLoader.getInstance().load(image, new InsertPageImageCallback(this, holder.picView));
        }
    }

    public static Context getContext(NativeAdView view) {
        return view.context;
    }

    public static ConfigResponse.AdConfigItem getAdData(NativeAdView view) {
        return view.adData;
    }

    /**
     * Returns the same field as getAdData.
     */
    public static ConfigResponse.AdConfigItem getAdInfo(NativeAdView view) {
        return view.adData;
    }

    public static String getAdType(NativeAdView view) {
        return view.adType;
    }

    public static Object getAdObject(NativeAdView view) {
        return view.adObject;
    }

    public static InsertListener getListener(NativeAdView view) {
        return view.listener;
    }

    public static View getAdView(NativeAdView view) {
        return view.adView;
    }

    /** The insert window this page belongs to; a click closes it. */
    public static InsertAdView getTouchTracker(NativeAdView view) {
        return view.insertView;
    }

    /**
     * Like every setter here, it returns the value it stores so the call can sit inside an
     * expression.
     */
    public static boolean setAdShown(NativeAdView view, boolean value) {
        view.adShown = value;
        return value;
    }

    public static boolean setExposed(NativeAdView view, boolean value) {
        view.exposed = value;
        return value;
    }

    public static float getDownX(NativeAdView view) {
        return view.downX;
    }

    public static float getDownY(NativeAdView view) {
        return view.downY;
    }

    public static float getUpX(NativeAdView view) {
        return view.upX;
    }

    public static float getUpY(NativeAdView view) {
        return view.upY;
    }

    public static float getDownRawX(NativeAdView view) {
        return view.downRawX;
    }

    public static float getDownRawY(NativeAdView view) {
        return view.downRawY;
    }

    public static float getUpRawX(NativeAdView view) {
        return view.upRawX;
    }

    public static float getUpRawY(NativeAdView view) {
        return view.upRawY;
    }

    public static long getDownTime(NativeAdView view) {
        return view.downTime;
    }

    /**
     * getUpTime minus getDownTime gives the press length.
     */
    public static long getUpTime(NativeAdView view) {
        return view.upTime;
    }

    public static float setDownX(NativeAdView view, float value) {
        view.downX = value;
        return value;
    }

    public static float setDownY(NativeAdView view, float value) {
        view.downY = value;
        return value;
    }

    public static float setUpX(NativeAdView view, float value) {
        view.upX = value;
        return value;
    }

    public static float setUpY(NativeAdView view, float value) {
        view.upY = value;
        return value;
    }

    public static float setDownRawX(NativeAdView view, float value) {
        view.downRawX = value;
        return value;
    }

    public static float setDownRawY(NativeAdView view, float value) {
        view.downRawY = value;
        return value;
    }

    public static float setUpRawX(NativeAdView view, float value) {
        view.upRawX = value;
        return value;
    }

    public static float setUpRawY(NativeAdView view, float value) {
        view.upRawY = value;
        return value;
    }

    public static long setDownTime(NativeAdView view, long value) {
        view.downTime = value;
        return value;
    }

    public static long setUpTime(NativeAdView view, long value) {
        view.upTime = value;
        return value;
    }
}
