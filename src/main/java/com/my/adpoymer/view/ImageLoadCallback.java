/*
 * Runs when the splash ad's picture has loaded. It sizes the picture and media views from the
 * available width, applies the drawable, queues a show task on the UI thread and starts the
 * countdown. It then wires up clicks and exposure by ad type: a "zxr" ad is a NativeUnifiedADData
 * that binds the clickable views, an event listener and, for video, the media view; a
 * "kuaishouzxr" ad is a KsNativeAd that registers the clickable views; a "myzxr" ad reports
 * display and exposure here. For every type except "zxr" and "kuaishouzxr", this callback also
 * fires onAdDisplay and sets a root click listener. If the load fails, BitmapFailureRunnable is
 * posted to the UI thread.
 */
package com.my.adpoymer.view;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;

import com.kwad.sdk.api.KsNativeAd;
import com.my.adpoymer.model.AdInfo;
import com.my.adpoymer.util.AdCheckUtil;
import com.my.adpoymer.util.ImageLoader;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.constants.AdPatternType;

import java.util.ArrayList;
import java.util.List;

public class ImageLoadCallback implements ImageLoader.Callback {
    public final SplashAdView owner;
    /**
     * Only sizes[0] is read, as the available width in pixels.
     */
    public final int[] sizes;

    public ImageLoadCallback(SplashAdView splashAdView, int[] iArr) {
        this.owner = splashAdView;
        this.sizes = iArr;
    }

    @Override
    public void onSuccess(Drawable drawable) {
        // The owner's context must be an Activity, or this cast throws.
        Activity activity = (Activity) SplashAdView.getContext(owner);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) SplashAdView.getPicImage(owner).getLayoutParams();
        // Height comes from the aspect ratio. For example, with sizes[0] = 1080 and AdCheckUtil.dp
        // returning 120 for 40, the width is 960; an ad of 640 by 320 has a ratio of 2.0, which
        // gives a height of 480.
        if(SplashAdView.getAdInfo(owner).getHeight()!=0) {
            int a = (int) ((double) (sizes[0] - AdCheckUtil.dp(SplashAdView.getContext(owner), 40.0f)) / ((double) (((double) SplashAdView.getAdInfo(owner).getWidth()) * 1.0d
                    / ((double) SplashAdView.getAdInfo(owner).getHeight()))));
            layoutParams.height = a;
        }else{
            // With no height, the fallback is half the width: 960 gives 480.
            layoutParams.height = (int) ((sizes[0] - AdCheckUtil.dp(SplashAdView.getContext(owner), 40.0f)) * 0.5);
        }
        SplashAdView.getPicImage(owner).setLayoutParams(layoutParams);
        // The media view shares the same LayoutParams object as the picture, so both keep the same
        // size.
        SplashAdView.getMediaView(owner).setLayoutParams(layoutParams);
        SplashAdView.getPicImage(owner).setBackgroundDrawable(drawable);
                    // The show task is only queued on the UI thread, while startCountdown is
                    // called directly, so the countdown can start before the task runs.
                    activity.runOnUiThread(new DbSplashShowTask(this));
                    owner.startCountdown();
        // getAdType is compared with equals, so a null ad type throws here.
        if(SplashAdView.getAdType(owner).equals("zxr")){
            // The picture, description, title, open button and open layout all count as clickable
            // areas for the ad SDK.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(SplashAdView.getPicImage(owner));
            clickableViews.add( SplashAdView.getDescText(owner));
            clickableViews.add( SplashAdView.getTitleText(owner));
            clickableViews.add( SplashAdView.getOpenButton(owner));
            clickableViews.add( SplashAdView.getOpenLayout(owner));
            ((NativeUnifiedADData) SplashAdView.getAdData(owner)).bindAdToView(SplashAdView.getContext(owner), SplashAdView.getAdContainer(owner), null,clickableViews );
            ((NativeUnifiedADData) SplashAdView.getAdData(owner)).setNativeAdEventListener(new AbEventListener(this));
            // Only native video ads get the media view shown and bound. Video autoplays muted on
            // Wi-Fi only, and the detail page is muted as well.
            if (((NativeUnifiedADData) SplashAdView.getAdData(owner)).getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                SplashAdView.getMediaView(owner).setVisibility(View.VISIBLE);
                VideoOption videoOption = new VideoOption.Builder()
                        .setAutoPlayMuted(true)
                        .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                        .setDetailPageMuted(true)
                        .build();
                ((NativeUnifiedADData) SplashAdView.getAdData(owner)).bindMediaView(SplashAdView.getMediaView(owner), videoOption, new BannerVideoListener(this));
            }
        }else if(SplashAdView.getAdType(owner).equals("kuaishouzxr")){
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(SplashAdView.getPicImage(owner));
            clickableViews.add( SplashAdView.getDescText(owner));
            clickableViews.add( SplashAdView.getTitleText(owner));
            clickableViews.add( SplashAdView.getOpenButton(owner));
            clickableViews.add( SplashAdView.getOpenLayout(owner));
            ((KsNativeAd) SplashAdView.getAdData(owner)).registerViewForInteraction(SplashAdView.getAdContainer(owner), clickableViews, new KsBannerInteractionListener(this));
        }else if(SplashAdView.getAdType(owner).equals("myzxr")) {
            // Sends event code 2, the same code the other listeners report on display, using the
            // last recorded touch coordinates and no view.
            AdViewHelper.reportAdClick(SplashAdView.getContext(owner), SplashAdView.getAdInfo(owner), 2, 0, SplashAdView.getDownX(owner), SplashAdView.getDownY(owner), SplashAdView.getUpX(owner),
                    SplashAdView.getUpY(owner), SplashAdView.getDownRawX(owner), SplashAdView.getDownRawY(owner),
                    SplashAdView.getUpRawX(owner), SplashAdView.getUpRawY(owner), 0, null);
            ((AdInfo)SplashAdView.getAdData(owner)).reportExposure(SplashAdView.getContext(owner), SplashAdView.getContainer(owner));
        }
        // The two SDK-bound types are skipped, so onAdDisplay and the root click listener are set
        // up here only for the other types.
        if (!SplashAdView.getAdType(owner).equals("zxr") && !SplashAdView.getAdType(owner).equals("kuaishouzxr")) {
            SplashAdView.getListener(owner).onAdDisplay("");
            SplashAdView.getRootView(owner).setOnClickListener(new BannerClickListener(this));
        }
    }

    @Override
    public void onFailure(Exception e) {
        ((Activity) SplashAdView.getContext(owner)).runOnUiThread(new BitmapFailureRunnable(this));
    }
}
