/*
 * Runs once the RecommendAdView image has loaded. It sizes the picture and media views, sets the
 * image as the picture background, posts the root view into the container on the UI thread, starts
 * the timer and binds interaction by ad type. "zxr" binds NativeUnifiedADData with
 * GdtUnifiedEventListener, and also GdtUnifiedMediaListener for the media view. "kuaishouzxr"
 * registers KsUnifiedAdListener. "myzxr" reports exposure itself. A failure posts
 * AdLoadFailureTask.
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

import java.util.ArrayList;
import java.util.List;

public class RecommendAdImageLoadCallback implements ImageLoader.Callback {
    public final RecommendAdView viewHolder;
    /**
     * Only index 0 is read, as the available width from which the AdCheckUtil.dp result for 40 is
     * subtracted.
     */
    public final int[] screenSizes;

    public RecommendAdImageLoadCallback(RecommendAdView viewHolder, int[] screenSizes) {
        this.viewHolder = viewHolder;
        this.screenSizes = screenSizes;
    }

    @Override
    public void onSuccess(Drawable result) {
        // The view's context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) RecommendAdView.getContext(viewHolder);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) RecommendAdView.getPicView(viewHolder).getLayoutParams();

        // With a nonzero ad height, the view height is (width minus margin) divided by the ad's
        // width-to-height ratio. For example, a width of 1080, a margin of 120 and a 640x320 ad
        // give 960 / 2.0 = 480.
        if(RecommendAdView.getAdModel(viewHolder).getHeight() != 0){
            params.height = (int) ((screenSizes[0] - AdCheckUtil.dp(RecommendAdView.getContext(viewHolder),40.0F))/(RecommendAdView.getAdModel(viewHolder).getWidth()*1.0/RecommendAdView.getAdModel(viewHolder).getHeight()));
        }else{
            // With an ad height of 0, the fallback is half the available width, so (1080 - 120) *
            // 0.5 = 480.
            params.height = (int) ((screenSizes[0] - AdCheckUtil.dp(RecommendAdView.getContext(viewHolder),40.0F))*0.5);
        }
        RecommendAdView.getPicView(viewHolder).setLayoutParams(params);
        // The media view gets the same params object, so both views have the same computed size.
        RecommendAdView.getMediaView(viewHolder).setLayoutParams(params);

        RecommendAdView.getPicView(viewHolder).setBackgroundDrawable(result);
        // runOnUiThread runs the task at once if the caller is already on the UI thread and
        // otherwise queues it. In the queued case the timer below starts before the root view is
        // attached.
        activity.runOnUiThread(new SplashImageAddTask(this));
        viewHolder.startTimer();

        //广点通布局
        if(RecommendAdView.getAdType(viewHolder).equals("zxr")){
            // The picture, description, title, open button and open layout are the clickable
            // views. The ad container is passed separately as the host.
            List<View> clickViewList = new ArrayList<View>();
            clickViewList.add(RecommendAdView.getPicView(viewHolder));
            clickViewList.add(RecommendAdView.getDescView(viewHolder));
            clickViewList.add(RecommendAdView.getTitleView(viewHolder));
            clickViewList.add(RecommendAdView.getOpenButton(viewHolder));
            clickViewList.add(RecommendAdView.getOpenLayout(viewHolder));

            ((NativeUnifiedADData) RecommendAdView.getAdData(viewHolder)).bindAdToView(RecommendAdView.getContext(viewHolder), RecommendAdView.getAdContainer(viewHolder), null, clickViewList);
            ((NativeUnifiedADData) RecommendAdView.getAdData(viewHolder)).setNativeAdEventListener(new GdtUnifiedEventListener(this));
            // The pattern type is read after the event listener is set. Only type 2 makes the
            // media view visible and binds it.
            int patternType = ((NativeUnifiedADData) RecommendAdView.getAdData(viewHolder)).getAdPatternType();
            // video ad: show and bind the media view
            if (patternType == 2) {
                RecommendAdView.getMediaView(viewHolder).setVisibility(View.VISIBLE);
                // Muted autoplay, a muted detail page and autoplay policy 0 apply to the media
                // view bound below. Its errors go to GdtUnifiedMediaListener.
                VideoOption videoOption = new VideoOption.Builder().
                        setAutoPlayMuted(true).
                        setAutoPlayPolicy(0).
                        setDetailPageMuted(true).
                        build();
                ((NativeUnifiedADData) RecommendAdView.getAdData(viewHolder)).bindMediaView(RecommendAdView.getMediaView(viewHolder), videoOption,
                        new GdtUnifiedMediaListener(this));
            }
        }else if(RecommendAdView.getAdType(viewHolder).equals("kuaishouzxr")){
            // This is the same clickable view list as the "zxr" branch, registered on the
            // container together with KsUnifiedAdListener.
            List<View> clickViewList = new ArrayList<View>();
            clickViewList.add(RecommendAdView.getPicView(viewHolder));
            clickViewList.add(RecommendAdView.getDescView(viewHolder));
            clickViewList.add(RecommendAdView.getTitleView(viewHolder));
            clickViewList.add(RecommendAdView.getOpenButton(viewHolder));
            clickViewList.add(RecommendAdView.getOpenLayout(viewHolder));

            ((KsNativeAd) RecommendAdView.getAdData(viewHolder)).registerViewForInteraction(RecommendAdView.getAdContainer(viewHolder), clickViewList, new KsUnifiedAdListener(this));
        }else if(RecommendAdView.getAdType(viewHolder).equals("myzxr")){
            ((AdInfo) RecommendAdView.getAdData(viewHolder)).reportExposure(RecommendAdView.getContext(viewHolder),RecommendAdView.getContainer(viewHolder));
        }


        // The "zxr" and "kuaishouzxr" listeners send display and clicks themselves. Only other
        // types are notified here and get RecommendAdClickListener on the root view.
        if (!RecommendAdView.getAdType(viewHolder).equals("zxr") && !RecommendAdView.getAdType(viewHolder).equals("kuaishouzxr")) {
            // For "myzxr" this runs right after the exposure report. A type matching none of the
            // three branches gets display and the click listener with no report at all.
            RecommendAdView.getListener(viewHolder).onAdDisplay("");
            RecommendAdView.getRootView(viewHolder).setOnClickListener(new RecommendAdClickListener(this));
        }
    }

    @Override
    public void onFailure(Exception e) {

        Activity activity = (Activity) RecommendAdView.getContext(viewHolder);
        // The failure is also delivered on the UI thread. The view's layout and content are left
        // unchanged.
        activity.runOnUiThread(new AdLoadFailureTask(this));
    }
}
