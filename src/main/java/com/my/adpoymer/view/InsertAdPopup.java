/*
 * Builds and shows a full-screen PopupWindow ad from one of three ad objects, selected by the
 * adType string: NativeUnifiedADData for "zxr", AdInfo for "myzxr", KsNativeAd for "kuaishouzxr".
 * The constructor inflates the layout and fills title, description and image URL from the ad
 * object. show() sizes the ad container, opens the popup over the activity's decor view and starts
 * the image download. InsertImageCallback then wires clicks and exposure once the picture arrives,
 * reaching this object's private state through the static accessors.
 */
package com.my.adpoymer.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kwad.sdk.api.KsNativeAd;
import com.my.adpoymer.R;
import com.my.adpoymer.interfaces.InsertListener;
import com.my.adpoymer.model.AdInfo;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.util.ImageLoader;
import com.my.adpoymer.util.ScreenUtil;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.concurrent.ScheduledExecutorService;

/**
 * <p>
 * 插屏推荐 弹窗
 */
public class InsertAdPopup {
    private RelativeLayout openLayout;
    private ImageView picImage;
    private TextView titleText;
    private TextView descText;
    private ImageView logoImage;
    private TextView openButton;
    private ImageView closeImage;
    /**
     * Must be an Activity: the constructor casts it, and show() needs that activity's window.
     */
    private Context context;
    private NativeAdContainer adContainer;
    private MediaView mediaView;
    private InsertListener listener;
    private View rootView;
    /**
     * Its runtime class must match adType, because the casts here and in the callbacks assume that
     * pairing.
     */
    private Object adData;
    private String adType;
    private ConfigResponse.AdConfigItem adInfo;
    private Activity activity;
    private PopupWindow popup;
    /**
     * Stays empty unless initViews finds a URL; show() loads whatever value is here.
     */
    private String imageUrl = "";
    private ScheduledExecutorService scheduler = null;
    private int countdown = 5;

    /**
     * An unrecognized adType leaves the texts at their layout defaults and imageUrl empty.
     */
    public InsertAdPopup(Context context, ConfigResponse.AdConfigItem adInfo, String adType, Object bean, InsertListener listener) {
        this.context = context;
        this.adType = adType;
        this.listener = listener;
        this.adData = bean;
        this.adInfo = adInfo;
        // The cast throws before any view is inflated if context is not an Activity.
        this.activity = (Activity) this.context;
        initViews();
    }

    /**
     * These static accessors let the listener and callback classes in this package reach private
     * fields and the private dismiss path.
     */
    public static void callDismiss(InsertAdPopup insertAdPopup) {
        insertAdPopup.onDismiss();
    }

    public static Context getContext(InsertAdPopup insertAdPopup) {
        return insertAdPopup.context;
    }

    public static TextView getDescText(InsertAdPopup insertAdPopup) {
        return insertAdPopup.descText;
    }

    public static TextView getTitleText(InsertAdPopup insertAdPopup) {
        return insertAdPopup.titleText;
    }

    public static TextView getOpenButton(InsertAdPopup insertAdPopup) {
        return insertAdPopup.openButton;
    }

    public static RelativeLayout getOpenLayout(InsertAdPopup insertAdPopup) {
        return insertAdPopup.openLayout;
    }

    public static NativeAdContainer getAdContainer(InsertAdPopup insertAdPopup) {
        return insertAdPopup.adContainer;
    }

    public static Object getAdData(InsertAdPopup insertAdPopup) {
        return insertAdPopup.adData;
    }

    public static InsertListener getListener(InsertAdPopup insertAdPopup) {
        return insertAdPopup.listener;
    }

    public static PopupWindow getPopup(InsertAdPopup insertAdPopup) {
        return insertAdPopup.popup;
    }

    public static View getRootView(InsertAdPopup insertAdPopup) {
        return insertAdPopup.rootView;
    }

    public static ImageView getPicImage(InsertAdPopup insertAdPopup) {
        return insertAdPopup.picImage;
    }

    public static ConfigResponse.AdConfigItem getAdInfo(InsertAdPopup insertAdPopup) {
        return insertAdPopup.adInfo;
    }

    public static MediaView getMediaView(InsertAdPopup insertAdPopup) {
        return insertAdPopup.mediaView;
    }

    public static String getAdType(InsertAdPopup insertAdPopup) {
        return insertAdPopup.adType;
    }

    /**
     * The listener is told first, then the popup closes. Exceptions from either step are printed
     * and swallowed. Before show() the popup is null, so only the listener call happens.
     */
    private void onDismiss() {
        try {
            listener.onAdDismiss("");
            if (popup != null) {
                popup.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        // Inflating with a null parent drops the root's layout params; the popup later gives the
        // view full-screen size.
        rootView = LayoutInflater.from(context).inflate(R.layout.my_insert_recommend, null);
        openLayout = rootView.findViewById(R.id.rel_open);
        picImage = rootView.findViewById(R.id.ly_img_pic);
        titleText = rootView.findViewById(R.id.ly_txt_title);
        descText = rootView.findViewById(R.id.ly_txt_des);
        logoImage = rootView.findViewById(R.id.ly_img_logo);
        openButton = rootView.findViewById(R.id.ly_btn_open);
        adContainer = rootView.findViewById(R.id.ly_native_ad_container);
        mediaView = rootView.findViewById(R.id.media_splash_img_pic);
        closeImage = rootView.findViewById(R.id.ly_txt_close);
        // With a null ad object, no text is set and imageUrl stays empty.
        if (adData != null) {
            if (adType.equals("zxr")) {
                NativeUnifiedADData data = (NativeUnifiedADData) adData;
                titleText.setText(data.getTitle());
                descText.setText(data.getDesc());
                imageUrl = data.getImgUrl();
            } else if (adType.equals("myzxr")) {
                AdInfo mData = (AdInfo) adData;
                titleText.setText(mData.getTitle());
                descText.setText(mData.getAdId());
                imageUrl = mData.getIcon();
            } else if (adType.equals("kuaishouzxr")) {
                KsNativeAd mData = (KsNativeAd) adData;
                // With no images, the listener gets onAdFailed, yet construction continues and the
                // texts are still set.
                if (mData.getImageList() != null && mData.getImageList().size() > 0) {
                    imageUrl = mData.getImageList().get(0).getImageUrl();
                } else {
                    listener.onAdFailed("load bitmap failure ");
                }
                titleText.setText(mData.getActionDescription());
                descText.setText(mData.getAdDescription());
            }
        }
        closeImage.setOnClickListener(new ViewClickListener(this));

        AdViewHelper.setPlatformLogo(context, adType, logoImage);
    }

    /**
     * Closes the popup without notifying the listener, unlike onDismiss. It does nothing if show()
     * has not run.
     */
    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    public void show() {
        try {
            // The ad container becomes 80% of the screen in each direction; for example, 1080x1920
            // gives 864x1536.
            int[] screenSize = ScreenUtil.getScreenSize(context);
            // The cast assumes the container's parent is a FrameLayout. Otherwise the exception is
            // caught and nothing is shown or loaded.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adContainer.getLayoutParams();
            params.width = (int) (screenSize[0] * 0.8);
            params.height = (int) (screenSize[1] * 0.8);
            // Focusable, so the popup receives key input such as the back key.
            popup = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            // The popup is not shown for a finishing or destroyed activity, but the image load
            // below still runs.
            if (activity.getWindow() != null && !activity.isFinishing() && !activity.isDestroyed()) {
                popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
            // Clicks and exposure are wired only in the image callback, so nothing is bound until
            // the download succeeds.
            loadImage(imageUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Screen size is read at request time and handed to the callback, which uses the width to size
     * the picture.
     */
    private void loadImage(String url) {
        int[] screenSize = ScreenUtil.getScreenSize(context);
        ImageLoader.getInstance().load(url, new InsertImageCallback(this,
                screenSize));
    }

}
