/*
 * Finishes splash setup once ImageLoader delivers the image: it sets the image as the splash
 * view's background, attaches the inflated root to the parent, then wires the ad by type. "zxr"
 * binds the NativeUnifiedADData to the container, with the image as the clickable view and a
 * SpreadAdEventListener. "kuaishouzxr" registers the image with a KsSplashClickListener, and
 * "myzxr" reports exposure through its AdInfo. Every other type gets onAdDisplay and a
 * SplashClickListener here, while the two SDK types depend on their own listeners. A failed load
 * reports onAdFailed.
 */
package com.my.adpoymer.view;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;
import com.my.adpoymer.model.AdInfo;
import com.my.adpoymer.util.ImageLoader;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.ArrayList;
import java.util.List;

public class SplashImageLoadCallback implements ImageLoader.Callback {

    public final SplashAdView3 host;

    public SplashImageLoadCallback(SplashAdView3 host) {
        this.host = host;
    }

    @Override
    public void onSuccess(Drawable drawable) {
        // The image is set as the view's background, so it stretches to the view's bounds.
        SplashAdView3.getSplashImage(host).setBackgroundDrawable(drawable);
        // The root must not already have a parent; a second success callback would make addView
        // throw IllegalStateException.
        SplashAdView3.getParent(host).addView(SplashAdView3.getRootView(host));
        if (SplashAdView3.getAdType(host).equals("zxr")) {
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(SplashAdView3.getSplashImage(host));
            ((NativeUnifiedADData) SplashAdView3.getAdData(host)).bindAdToView(SplashAdView3.getContext(host), SplashAdView3.getAdContainer(host), null, clickableViews);
            ((NativeUnifiedADData) SplashAdView3.getAdData(host)).setNativeAdEventListener(new SpreadAdEventListener(this));
        } else if (SplashAdView3.getAdType(host).equals("kuaishouzxr")) {
            List<View> clickViewList = new ArrayList<>();
            clickViewList.add(SplashAdView3.getSplashImage(host));
            ((KsNativeAd) SplashAdView3.getAdData(host)).registerViewForInteraction(SplashAdView3.getAdContainer(host), clickViewList, new KsSplashClickListener(this));
        } else if (SplashAdView3.getAdType(host).equals("myzxr")) {
            ((AdInfo) SplashAdView3.getAdData(host)).reportExposure(SplashAdView3.getContext(host), SplashAdView3.getParent(host));
        }
        // Matches "myzxr" and any unrecognised type, which get onAdDisplay immediately and a
        // SplashClickListener on the image.
        if (!SplashAdView3.getAdType(host).equals("zxr") && !SplashAdView3.getAdType(host).equals("kuaishouzxr")) {
            SplashAdView3.getListener(host).onAdDisplay("");
            SplashAdView3.getSplashImage(host).setOnClickListener(new SplashClickListener(this));
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Uses the same message as SplashAdView3 does for an empty KsNativeAd image list.
        SplashAdView3.getListener(host).onAdFailed("load bitmap failure ");
    }
}
