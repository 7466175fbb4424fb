/*
 * Handles a click on the splash image for ad types other than zxr and kuaishouzxr. For myzxr it
 * first reports the click on the AdInfo with the down and up coordinates. It then calls the host's
 * onAdClick and reports code 3 with raw coordinates, the press duration and the splash image.
 */
package com.my.adpoymer.view;

import android.view.View;

import com.my.adpoymer.model.AdInfo;

public class SplashAdClickHandler implements View.OnClickListener {
    public final AdImageLoadCallback owner;

    public SplashAdClickHandler(AdImageLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (SplashAdView2.getAdType(this.owner.owner).equals("myzxr")) {
            ((AdInfo) SplashAdView2.getAdObject(this.owner.owner)).reportClick(SplashAdView2.getContext(this.owner.owner), view, SplashAdView2.getDownX(this.owner.owner), SplashAdView2.getDownY(this.owner.owner), SplashAdView2.getUpX(this.owner.owner), SplashAdView2.getUpY(this.owner.owner));
        }
        SplashAdView2.getListener(this.owner.owner).onAdClick();
        // The duration is upTime minus downTime. For example, a press down at 5000 ms and up at
        // 5180 ms gives 180.
        AdViewHelper.reportAdClick(SplashAdView2.getContext(this.owner.owner), SplashAdView2.getAdData(this.owner.owner), 3, 0, SplashAdView2.getDownX(this.owner.owner), SplashAdView2.getDownY(this.owner.owner), SplashAdView2.getUpX(this.owner.owner), SplashAdView2.getUpY(this.owner.owner), SplashAdView2.getDownRawX(this.owner.owner), SplashAdView2.getDownRawY(this.owner.owner), SplashAdView2.getUpRawX(this.owner.owner), SplashAdView2.getUpRawY(this.owner.owner), SplashAdView2.getUpTime(this.owner.owner) - SplashAdView2.getDownTime(this.owner.owner), SplashAdView2.getSplashImage(this.owner.owner));
    }
}
