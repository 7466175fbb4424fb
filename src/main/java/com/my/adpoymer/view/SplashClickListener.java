/*
 * Click handler set on the splash image for ad types other than "zxr" and "kuaishouzxr". For
 * "myzxr" it first lets the AdInfo report the click with local touch points. It then notifies the
 * SpreadListener and reports code 3 through AdViewHelper with local and raw coordinates, the press
 * duration and the splash image.
 */
package com.my.adpoymer.view;

import android.view.View;

import com.my.adpoymer.model.AdInfo;

public class SplashClickListener implements View.OnClickListener {

    public final SplashImageLoadCallback host;

    public SplashClickListener(SplashImageLoadCallback host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // Only "myzxr" carries an AdInfo, so the type check guards the cast.
        if (SplashAdView3.getAdType(host.host).equals("myzxr")) {
            ((AdInfo) SplashAdView3.getAdData(host.host)).reportClick(SplashAdView3.getContext(host.host), view, SplashAdView3.getDownX(host.host), SplashAdView3.getDownY(host.host), SplashAdView3.getUpX(host.host), SplashAdView3.getUpY(host.host));
        }
        SplashAdView3.getListener(host.host).onAdClick();
        // The duration argument is the last upTime minus downTime recorded by
        // SplashAdView3.onTouch.
        AdViewHelper.reportAdClick(SplashAdView3.getContext(host.host)
                , SplashAdView3.getAdInfo(host.host), 3, 0
                , SplashAdView3.getDownX(host.host), SplashAdView3.getDownY(host.host)
                , SplashAdView3.getUpX(host.host), SplashAdView3.getUpY(host.host)
                , SplashAdView3.getDownRawX(host.host), SplashAdView3.getDownRawY(host.host)
                , SplashAdView3.getUpRawX(host.host), SplashAdView3.getUpRawY(host.host)
                , SplashAdView3.getUpTime(host.host) - SplashAdView3.getDownTime(host.host)
                , SplashAdView3.getSplashImage(host.host));
    }
}
