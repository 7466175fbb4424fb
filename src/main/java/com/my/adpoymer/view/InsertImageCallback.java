/*
 * Finishes an InsertAdPopup once its picture has downloaded. It sizes the picture and media view,
 * shows the image, then wires interaction by ad type. "zxr" ads are bound to the container and may
 * switch to video; "kuaishouzxr" ads register click views with the ad object; "myzxr" ads report
 * exposure here. A failed download only reports onAdFailed.
 */
package com.my.adpoymer.view;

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

public class InsertImageCallback implements ImageLoader.Callback {
    public final int[] screenSize;
    public final InsertAdPopup owner;

    public InsertImageCallback(InsertAdPopup owner, int[] screenSize) {
        this.owner = owner;
        this.screenSize = screenSize;
    }

    @Override
    public void onSuccess(Drawable drawable) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) InsertAdPopup.getPicImage(owner).getLayoutParams();
        // Height follows the configured aspect ratio over the screen width minus 40dp. For
        // example, at 1080px width with 40dp = 120px and a 600x300 config, 960 / 2.0 gives 480px.
        // A zero configured height falls back to half that width.
        if (InsertAdPopup.getAdInfo(owner).getHeight() != 0) {
            params.height = (int) ((screenSize[0] - AdCheckUtil.dp(InsertAdPopup.getContext(owner), 40.0F))
                    / (InsertAdPopup.getAdInfo(owner).getWidth() * 1.0 / InsertAdPopup.getAdInfo(owner).getHeight()));
        } else {
            params.height = (int) ((screenSize[0] - AdCheckUtil.dp(InsertAdPopup.getContext(owner), 40.0F)) * 0.5);
        }
        InsertAdPopup.getPicImage(owner).setLayoutParams(params);
        // Both views receive the same params object, so they share one size.
        InsertAdPopup.getMediaView(owner).setLayoutParams(params);
        InsertAdPopup.getPicImage(owner).setImageDrawable(drawable);

        if (InsertAdPopup.getAdType(owner).equals("zxr")) {
            // These five views become click targets when the ad is bound to the container.
            List<View> clickViewList = new ArrayList<>();
            clickViewList.add(InsertAdPopup.getPicImage(owner));
            clickViewList.add(InsertAdPopup.getDescText(owner));
            clickViewList.add(InsertAdPopup.getTitleText(owner));
            clickViewList.add(InsertAdPopup.getOpenButton(owner));
            clickViewList.add(InsertAdPopup.getOpenLayout(owner));
            ((NativeUnifiedADData) InsertAdPopup.getAdData(owner)).bindAdToView(InsertAdPopup.getContext(owner), InsertAdPopup.getAdContainer(owner), null, clickViewList);
            ((NativeUnifiedADData) InsertAdPopup.getAdData(owner)).setNativeAdEventListener(new NativeAdEventListener(this));
            // When getAdPatternType() returns 2, the picture is made invisible but keeps its
            // space. The media view then plays the ad's video, muted both in place and on the
            // detail page.
            if (((NativeUnifiedADData) InsertAdPopup.getAdData(owner)).getAdPatternType()
                    == 2) {
                InsertAdPopup.getMediaView(owner).setVisibility(View.VISIBLE);
                InsertAdPopup.getPicImage(owner).setVisibility(View.INVISIBLE);
                VideoOption videoOption = new VideoOption.Builder()
                        .setAutoPlayMuted(true)
                        .setAutoPlayPolicy(0)
                        .setDetailPageMuted(true)
                        .build();
                // 设置视频素材监听
                ((NativeUnifiedADData) InsertAdPopup.getAdData(owner)).bindMediaView(InsertAdPopup.getMediaView(owner), videoOption,
                        new NativeMediaListener(this));
            }
        } else if (InsertAdPopup.getAdType(owner).equals("kuaishouzxr")) {
            List<View> clickViews = new ArrayList<>();
            clickViews.add(InsertAdPopup.getPicImage(owner));
            clickViews.add(InsertAdPopup.getDescText(owner));
            clickViews.add(InsertAdPopup.getTitleText(owner));
            clickViews.add(InsertAdPopup.getOpenButton(owner));
            clickViews.add(InsertAdPopup.getOpenLayout(owner));
            ((KsNativeAd) InsertAdPopup.getAdData(owner)).registerViewForInteraction(InsertAdPopup.getAdContainer(owner),
                    clickViews, new KsFallbackListener(this));
        } else if (InsertAdPopup.getAdType(owner).equals("myzxr")) {
            // Exposure for "myzxr" goes both to the helper, with no view, and to the AdInfo, with
            // the root view.
            AdViewHelper.reportAdEvent(InsertAdPopup.getContext(owner),
                    InsertAdPopup.getAdInfo(owner), 2, 0, null);
            ((AdInfo) InsertAdPopup.getAdData(owner)).reportExposure(InsertAdPopup.getContext(owner), InsertAdPopup.getRootView(owner));
        }
        // The two types bound to an SDK ad object above rely on their own listeners. Every other
        // type, even an unrecognized one, gets onAdDisplay and a root-view click handler here.
        if (!InsertAdPopup.getAdType(owner).equals("zxr") && !InsertAdPopup.getAdType(owner).equals("kuaishouzxr")) {
            InsertAdPopup.getListener(owner).onAdDisplay("");
            //为最外层布局添加点击事件
            InsertAdPopup.getRootView(owner).setOnClickListener(new InsertClickListener(this));
        }

    }

    @Override
    public void onFailure(Exception e) {
        // Any download failure gets this fixed message; the popup is left open.
        InsertAdPopup.getListener(owner).onAdFailed("load bitmap failure ");
    }
}
