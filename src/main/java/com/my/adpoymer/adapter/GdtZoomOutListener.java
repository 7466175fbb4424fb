/*
 * Takes splash callbacks from the com.qq.e SDK for a SplashAdapter2 and turns them into statistics
 * reports and SpreadListener calls. A load reports ar, records any ECPM bid and shows the ad in
 * the owner's container. Exposure, click and close follow, and zoom-out starts ClickEyeAnimator.
 * When no ad comes back, the owner's next item is dispatched, or else the app is told of the
 * failure.
 */
package com.my.adpoymer.adapter;

import android.app.Activity;

import app.text.TextHelper;

import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.util.BiddingUtil;
import com.my.adpoymer.util.ClickEyeAnimator;
import com.my.adpoymer.util.SpUtil;
import com.qq.e.ads.splash.SplashADZoomOutListener;
import com.qq.e.comm.util.AdError;

public class GdtZoomOutListener implements SplashADZoomOutListener {
    public final SplashAdapter2 owner;

    public GdtZoomOutListener(SplashAdapter2 owner) {
        this.owner = owner;
    }

    @Override
    public void onADPresent() {
    }

    @Override
    public void onADClicked() {
        try {
            // The cached flag lets only the first click be reported and forwarded; any exception
            // is printed and swallowed.
            if (!SplashAdapter2.isCached(owner)) {
                SplashAdapter2.setCached(owner, true);
                owner.reportStatistics(ClientParam.StatisticsType.ck, SplashAdapter2.getAdData(owner), "0", owner.container);
                owner.spreadListener.onAdClick();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onADDismissed() {
        owner.spreadListener.onAdClose("");
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        owner.spreadListener.onADTick(millisUntilFinished);
    }

    @Override
    public void onADExposure() {
        owner.reportStatistics(ClientParam.StatisticsType.im, SplashAdapter2.getAdData(owner), "0", owner.container);
        owner.spreadListener.onAdDisplay("");
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        owner.spreadListener.onAdReceived("");
        // The network name is copied into the item's extra data only when the SDK supplies one, so
        // the ar report below carries it.
        if (SplashAdapter2.getSplashAd(owner).getAdNetWorkName() != null) {
            SplashAdapter2.getAdData(owner).setExtraData(SplashAdapter2.getSplashAd(owner).getAdNetWorkName());
        }
        owner.reportStatistics(ClientParam.StatisticsType.ar, SplashAdapter2.getAdData(owner), "0", owner.container);
        // An ECPM of -1 skips bidding. Any other value sets bidding mode 0, notifies BiddingUtil
        // and stores the price on the item.
        if (SplashAdapter2.getSplashAd(owner).getECPM() != -1) {
            BiddingUtil.setMode(0);
            BiddingUtil.notifyBidding(SplashAdapter2.getSplashAd(owner), SplashAdapter2.getSplashAd(owner).getECPM());
            SplashAdapter2.getAdData(owner).setBidPrice(SplashAdapter2.getSplashAd(owner).getECPM());
        }
        SplashAdapter2.getSplashAd(owner).showAd(owner.container);
    }

    @Override
    public void onZoomOut() {
        SpUtil.putString2(owner.context, owner.posId, "");
        // Needs the owner's context to be an Activity and child 0 of the container to be the
        // splash view; that view is animated against the window's decor view.
        ClickEyeAnimator.getInstance(owner.context).startZoomOut(
                SplashAdapter2.getSplashAd(owner),
                owner.container.getChildAt(0),
                ((Activity) owner.context).getWindow().getDecorView());
        owner.spreadListener.isSupportSplashClickEye(true);
    }

    @Override
    public void onZoomOutPlayFinish() {
        owner.spreadListener.onSplashClickEyeAnimationFinish();
    }

    @Override
    public void onNoAD(AdError adError) {
        ConfigResponse.AdConfigItem findNextAd = owner.findNextAd();
        if (findNextAd != null) {
            // The fallback gets index 0. The fl report below is sent in both cases: code 6000
            // reports the SDK message, and other codes report the TextHelper text.
            owner.dispatchPlatform(owner.context, findNextAd, owner.insertManager, owner.videoManager, owner.bannerManager, 0);
        } else {
            owner.spreadListener.onAdFailed("" + adError.getErrorCode());
        }
        owner.reportStatistics(ClientParam.StatisticsType.fl, SplashAdapter2.getAdData(owner), adError.getErrorCode() == 6000 ? adError.getErrorMsg() : TextHelper.getError(adError, TextHelper.newBuilderWith("")), owner.container);
    }

    @Override
    public boolean isSupportZoomOut() {
        return true;
    }
}
