/*
 * Handles a click on a banner built by an ImageLoadCallback, whose owner is read through
 * SplashAdView's static accessors. For the "myzxr" ad type, the ad object reports the click itself
 * first. The view's listener is then notified, and AdViewHelper gets the full down and up touch
 * record.
 */
package com.my.adpoymer.view;

import android.view.View;

import com.my.adpoymer.model.AdInfo;

public class BannerClickListener implements View.OnClickListener{


    public final ImageLoadCallback owner;

    public BannerClickListener(ImageLoadCallback owner) {

        this.owner=owner;
    }

    @Override
    public void onClick(View view) {

        if(SplashAdView.getAdType(owner.owner).equals("myzxr")){

            ((AdInfo)SplashAdView.getAdData(owner.owner)).reportClick(SplashAdView.getContext(owner.owner),view,SplashAdView.getDownX(owner.owner),SplashAdView.getDownRawX(owner.owner),
                    SplashAdView.getDownY(owner.owner),SplashAdView.getDownRawY(owner.owner));
        }

        SplashAdView.getListener(owner.owner).onAdClick();

        // Passes 3 as the event code and the press length as upTime minus downTime. For example, a
        // touch down at 1000 ms and up at 1150 ms gives 150.
        AdViewHelper.reportAdClick(SplashAdView.getContext(owner.owner), SplashAdView.getAdInfo(owner.owner),3, 0,
                SplashAdView.getDownX(owner.owner), SplashAdView.getDownY(owner.owner), SplashAdView.getUpX(owner.owner), SplashAdView.getUpY(owner.owner),
                SplashAdView.getDownRawX(owner.owner),SplashAdView.getDownRawY(owner.owner),SplashAdView.getUpRawX(owner.owner),SplashAdView.getUpRawY(owner.owner),
                SplashAdView.getUpTime(owner.owner)-SplashAdView.getDownTime(owner.owner),SplashAdView.getRootView(owner.owner));
    }
}
