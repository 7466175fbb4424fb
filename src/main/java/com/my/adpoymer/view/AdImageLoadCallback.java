/*
 * Receives the result of loading the splash image and turns it into a shown splash ad. On success
 * it sets the image, tells the host listener the ad was received, attaches the root view and
 * starts the countdown. It then wires reporting by ad type. NativeUnifiedADData and KsNativeAd
 * objects get click binding inside their SDK, and the listeners bound there report display later.
 * Every other type reports display at once and gets SplashAdClickHandler on the image.
 */
package com.my.adpoymer.view;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;
import com.my.adpoymer.model.AdInfo;
import com.my.adpoymer.util.ImageLoader;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.ArrayList;

public class AdImageLoadCallback implements ImageLoader.Callback {
    public final SplashAdView2 owner;

    public AdImageLoadCallback(SplashAdView2 owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Drawable drawable) {
        SplashAdView2.getSplashImage(this.owner).setBackgroundDrawable(drawable);
        SplashAdView2.getListener(this.owner).onAdReceived("");
        SplashAdView2.getParentView(this.owner).addView(SplashAdView2.getRootView(this.owner));
        // startTimer runs before any SDK binding, so the countdown is already running if a binding
        // call below throws.
        this.owner.startTimer();
        // The ad object must be of the class that matches the ad type string. Each branch casts it
        // without a check, so a mismatch throws ClassCastException.
        if (SplashAdView2.getAdType(this.owner).equals("zxr")) {
            // 广点通自渲染广告：绑定可点击视图和事件回调
            ArrayList<View> clickableViews = new ArrayList<>();
            clickableViews.add(SplashAdView2.getSplashImage(this.owner));
            ((NativeUnifiedADData) SplashAdView2.getAdObject(this.owner)).bindAdToView(SplashAdView2.getContext(this.owner), SplashAdView2.getAdContainer(this.owner), null, clickableViews);
            ((NativeUnifiedADData) SplashAdView2.getAdObject(this.owner)).setNativeAdEventListener(new NativeUnifiedAdListener(AdImageLoadCallback.this));
        } else if (SplashAdView2.getAdType(this.owner).equals("kuaishouzxr")) {
            // 快手自渲染广告：注册可点击视图
            ArrayList<View> clickList = new ArrayList<>();
            clickList.add(SplashAdView2.getSplashImage(this.owner));
            ((KsNativeAd) SplashAdView2.getAdObject(this.owner)).registerViewForInteraction(SplashAdView2.getAdContainer(this.owner), clickList, new SplashKsInteractionListener(AdImageLoadCallback.this));
        } else if (SplashAdView2.getAdType(this.owner).equals("myzxr")) {
            // 自有自渲染广告曝光
            AdViewHelper.reportAdClick(SplashAdView2.getContext(this.owner), SplashAdView2.getAdData(this.owner), 2, 0, SplashAdView2.getDownX(this.owner), SplashAdView2.getDownY(this.owner), SplashAdView2.getUpX(this.owner), SplashAdView2.getUpY(this.owner), SplashAdView2.getDownRawX(this.owner), SplashAdView2.getDownRawY(this.owner), SplashAdView2.getUpRawX(this.owner), SplashAdView2.getUpRawY(this.owner), 0L, null);
            ((AdInfo) SplashAdView2.getAdObject(this.owner)).reportExposure(SplashAdView2.getContext(this.owner), SplashAdView2.getParentView(this.owner));
        }
        // For zxr and kuaishouzxr the image was handed to the SDK as the clickable view, and
        // onAdDisplay comes from that SDK's callback. Only other types, including myzxr and any
        // unknown type, are marked displayed here and get the splash click handler.
        if (!SplashAdView2.getAdType(this.owner).equals("zxr") && !SplashAdView2.getAdType(this.owner).equals("kuaishouzxr")) {
            SplashAdView2.getListener(this.owner).onAdDisplay("");
            SplashAdView2.getSplashImage(this.owner).setOnClickListener(new SplashAdClickHandler(this));
        }
    }

    @Override
    public void onFailure(Exception e) {
        // On failure only the host listener is told. This callback attaches no view, starts no
        // timer and reports no event.
        SplashAdView2.getListener(this.owner).onAdFailed("load bitmap failure ");
    }
}
