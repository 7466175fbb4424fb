/*
 * Static helpers shared by the ad views. Three methods wrap AdLoader.reportEvent and differ only
 * in which of its arguments they fix. Three build overlay TextViews whose LayoutParams type
 * depends on whether the root is a FrameLayout. Three map a platform code to a logo drawable. The
 * builders never add the view to the root, which they read only to pick the params type, so the
 * caller must attach the view and, for the tag, set its text.
 */
package com.my.adpoymer.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.my.adpoymer.R;
import com.my.adpoymer.net.AdLoader;
import com.my.adpoymer.model.ConfigResponse.AdConfigItem;
import com.my.adpoymer.util.AdCheckUtil;

/**
 * 广告视图工具类，提供统一的视图创建与公共方法
 */
public class AdViewHelper {

    /**
     * 上报广告事件
     */
    public static void reportAdClick(Context context, AdConfigItem adData, int eventType, 
                                   int eventSubType, float downX, float downY, float upX, float upY,
                                   float rawDownX, float rawDownY, float rawUpX, float rawUpY, 
                                   long adExpTime, View nativeAdView) {
        // Stores adExpTime on the passed item before reporting, so the change stays on adData
        // after the call; reportAdEvent and reportAdEventWithTag leave the expire time untouched.
        adData.setExpireTime(adExpTime);
        // The tag is fixed at "0", and the eight floats pass through in order: view-relative down
        // and up, then raw screen down and up.
        AdLoader.getInstance(context).reportEvent(context, adData, eventType, eventSubType, "0", 
                downX, downY, upX, upY, rawDownX, rawDownY, rawUpX, rawUpY, nativeAdView);
    }

    /**
     * 创建右上角标签
     */
    public static TextView createTopRightTag(Context context, ViewGroup rootView) {
        TextView tagView = new TextView(context);
        tagView.setTextColor(Color.WHITE);
        tagView.setTextSize(18);
        
        // Only a FrameLayout gets FrameLayout params; any other root gets RelativeLayout params,
        // so a root that is not a FrameLayout is expected to be a RelativeLayout.
        if (rootView instanceof FrameLayout) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, 
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            // END moves to the left edge in right-to-left layouts, while the RelativeLayout branch
            // uses ALIGN_PARENT_RIGHT and stays on the right.
            params.gravity = Gravity.TOP | Gravity.END;
            // These margins and the padding below are raw pixels rather than values from
            // AdCheckUtil.dp, so their on-screen size varies with screen density.
            params.topMargin = 30;
            params.rightMargin = 20;
            tagView.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, 
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.topMargin = 30;
            params.rightMargin = 20;
            tagView.setLayoutParams(params);
        }
        
        tagView.setPadding(40, 30, 40, 30);
        
        // Black fill with a 2-pixel dark grey border and corners rounded by 10 pixels.
        int strokeColor = Color.parseColor("#2E3135");
        int backgroundColor = Color.parseColor("#000000");
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        drawable.setCornerRadius(10);
        drawable.setStroke(2, strokeColor);
        tagView.setBackgroundDrawable(drawable);
        // View alpha 0.5 fades the text as well as the background, unlike the translucent fill
        // colour used in createDetailBar.
        tagView.setAlpha(0.5f);
        
        return tagView;
    }

    /**
     * 创建跳过按钮
     */
    public static TextView createSkipButton(Context context, ViewGroup rootView) {
        TextView skipButton = new TextView(context);
        skipButton.setTextColor(Color.WHITE);
        skipButton.setTextSize(18);
        
        if (rootView instanceof FrameLayout) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, 
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.TOP | Gravity.END;
            // Unlike the tag, these margins go through AdCheckUtil.dp: 18.5 from the top and 10
            // from the right.
            params.topMargin = AdCheckUtil.dp(context, 18.5f);
            params.rightMargin = AdCheckUtil.dp(context, 10);
            skipButton.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, 
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.topMargin = AdCheckUtil.dp(context, 18.5f);
            params.rightMargin = AdCheckUtil.dp(context, 10);
            skipButton.setLayoutParams(params);
        }
        
        skipButton.getPaint().setFakeBoldText(true);
        // This 14 replaces the 18 set at creation, so the button shows at 14 sp.
        skipButton.setTextSize(14);
        skipButton.setText("跳过");
        skipButton.setGravity(Gravity.CENTER);
        skipButton.setBackgroundResource(R.drawable.gdt_txt_shape_close);
        
        return skipButton;
    }

    /**
     * 上报广告事件
     */
    public static void reportAdEvent(Context context, AdConfigItem adData, int eventType, 
                                   int eventSubType, View nativeAdView) {
        // Sends the given subtype, tag "0" and all eight coordinates as zero, for events with no
        // touch behind them.
        AdLoader.getInstance(context).reportEvent(context, adData, eventType, eventSubType, "0", 
                0, 0, 0, 0, 0, 0, 0, 0, nativeAdView);
    }

    /**
     * 上报带标记的广告事件
     */
    public static void reportAdEventWithTag(Context context, AdConfigItem adData, int eventType, 
                                            String tag, View nativeAdView) {
        // Like reportAdEvent, but the subtype is fixed at 0 and the tag is chosen by the caller;
        // GdtRollAdListener uses it to carry error text.
        AdLoader.getInstance(context).reportEvent(context, adData, eventType, 0, tag, 
                0, 0, 0, 0, 0, 0, 0, 0, nativeAdView);
    }

    /**
     * 创建详情跳转栏
     */
    public static TextView createDetailBar(Context context, ViewGroup rootView) {
        TextView detailBar = new TextView(context);
        detailBar.setText(" 点击跳转详情或第三方应用  >");
        detailBar.setTextColor(Color.WHITE);
        // Black with alpha 0xA2 (162 of 255) in Android's ARGB hex form; the resource set at the
        // end replaces it.
        detailBar.setBackgroundColor(Color.parseColor("#A2000000"));
        detailBar.setTextSize(17);
        detailBar.setLines(1);
        detailBar.setGravity(Gravity.CENTER);
        
        // The bar wraps its text horizontally, with a fixed 50 dp height and a 55 dp lift from the
        // bottom edge.
        if (rootView instanceof FrameLayout) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, 
                    AdCheckUtil.dp(context, 50));
            // In a FrameLayout the bar is centred horizontally, whereas the RelativeLayout branch
            // aligns it to the parent's right edge.
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            params.bottomMargin = AdCheckUtil.dp(context, 55);
            detailBar.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, 
                    AdCheckUtil.dp(context, 50));
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.bottomMargin = AdCheckUtil.dp(context, 55);
            detailBar.setLayoutParams(params);
        }
        
        // This drawable resource replaces the translucent colour set above, so it is the
        // background that is finally shown.
        detailBar.setBackgroundResource(R.drawable.my_txt_shape_close);
        
        return detailBar;
    }

    /**
     * 设置平台LOGO与关闭按钮图片
     */
    public static void setPlatformLogoAndClose(Context context, String platform, 
                                              ImageView logoImage, ImageView closeButton, 
                                              String platformName) {
        // Stays null when neither the platform code nor the name matches, and the null check below
        // then leaves logoImage showing its previous image.
        Drawable logoDrawable = null;
        
        // A null platform throws NullPointerException. The exact-match checks run in order and the
        // first hit wins; "ttzxrnative" and "ttzxr" both give tt_logo, and "kuaishou" and
        // "kuaishouzxr" both give ks_logo.
        if (platform.equals("bdzxr")) {
            logoDrawable = context.getResources().getDrawable(R.drawable.mob_logo_2x);
        } else if (platform.equals("ttzxrnative")) {
            logoDrawable = context.getResources().getDrawable(R.drawable.tt_logo);
        } else if (platform.equals("zxrold")) {
            logoDrawable = context.getResources().getDrawable(R.drawable.gdt_logo);
        } else if (platform.equals("ttzxr")) {
            logoDrawable = context.getResources().getDrawable(R.drawable.tt_logo);
        } else if (platform.equals("kuaishou")) {
            logoDrawable = context.getResources().getDrawable(R.drawable.ks_logo);
        } else if (platform.equals("kuaishouzxr")) {
            logoDrawable = context.getResources().getDrawable(R.drawable.ks_logo);
        } else if (platform.equals("myzxr")) {
            logoDrawable = context.getResources().getDrawable(R.drawable.my_logo);
        } else if (platformName.contains("快手联盟")) {
            logoDrawable = context.getResources().getDrawable(R.drawable.ks_logo);
        }
        
        if (logoDrawable != null) {
            logoImage.setImageDrawable(logoDrawable);
        }
        
        // The close image is set on every call, whether or not a logo was found.
        Drawable closeDrawable = context.getResources().getDrawable(R.drawable.btn_close_click);
        closeButton.setImageDrawable(closeDrawable);
    }

    /**
     * 设置平台LOGO（含默认兜底）
     */
    public static void setPlatformLogoWithFallback(Context context, String platform, 
                                                  ImageView logoImage, String platformName) {
        Drawable logoDrawable = null;
        
        // Every path here assigns a drawable, ending at adicon. "ttzxrnative" is not listed, and
        // "kuaishouzxr" and the name match use ks_logo_d rather than ks_logo.
        if (platform.equals("bdzxr")) {
            logoDrawable = context.getResources().getDrawable(R.drawable.mob_logo_2x);
        } else if (platform.equals("zxrold")) {
            logoDrawable = context.getResources().getDrawable(R.drawable.gdt_logo);
        } else if (platform.equals("ttzxr")) {
            logoDrawable = context.getResources().getDrawable(R.drawable.tt_logo);
        } else if (platform.equals("kuaishou")) {
            logoDrawable = context.getResources().getDrawable(R.drawable.ks_logo);
        } else if (platform.equals("myzxr")) {
            logoDrawable = context.getResources().getDrawable(R.drawable.my_logo);
        } else if (platform.equals("kuaishouzxr")) {
            logoDrawable = context.getResources().getDrawable(R.drawable.ks_logo_d);
        } else if (platformName.contains("快手联盟")) {
            logoDrawable = context.getResources().getDrawable(R.drawable.ks_logo_d);
        } else {
            logoDrawable = context.getResources().getDrawable(R.drawable.adicon);
        }
        
        if (logoDrawable != null) {
            logoImage.setImageDrawable(logoDrawable);
        }
    }

    /**
     * 设置平台LOGO（默认兜底）
     */
    public static void setPlatformLogo(Context context, String platform, ImageView logoImage) {
        Drawable logoDrawable = null;
        
        // Same mapping as setPlatformLogoWithFallback but without the platformName check, so only
        // the code decides and unknown codes get adicon.
        if (platform.equals("bdzxr")) {
            logoDrawable = context.getResources().getDrawable(R.drawable.mob_logo_2x);
        } else if (platform.equals("zxrold")) {
            logoDrawable = context.getResources().getDrawable(R.drawable.gdt_logo);
        } else if (platform.equals("ttzxr")) {
            logoDrawable = context.getResources().getDrawable(R.drawable.tt_logo);
        } else if (platform.equals("kuaishou")) {
            logoDrawable = context.getResources().getDrawable(R.drawable.ks_logo);
        } else if (platform.equals("myzxr")) {
            logoDrawable = context.getResources().getDrawable(R.drawable.my_logo);
        } else if (platform.equals("kuaishouzxr")) {
            logoDrawable = context.getResources().getDrawable(R.drawable.ks_logo_d);
        } else {
            logoDrawable = context.getResources().getDrawable(R.drawable.adicon);
        }
        
        if (logoDrawable != null) {
            logoImage.setImageDrawable(logoDrawable);
        }
    }
}
