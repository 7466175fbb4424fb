/*
 * Relays callbacks from the com.qq.e unified interstitial SDK for one SplashAdapter2 session. Each
 * callback becomes a statistics report and a call on the session's insert listener. A failed load
 * moves on to the next configured ad, if one exists. A click may also start a rollback request.
 */
package com.my.adpoymer.adapter;

import app.text.TextHelper;

import com.my.adpoymer.manager.BaseAdManager;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.util.AdRequestChecker.RollbackChecker;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class InterstitialListener implements UnifiedInterstitialADListener {

    public final SplashAdapter2 session;

    public InterstitialListener(SplashAdapter2 listener) {
        this.session = listener;
    }

    @Override
    public void onADReceive() {
        // The network name is copied only when the SDK reports one, so the ad data keeps any
        // earlier extra data otherwise.
        if(SplashAdapter2.getInterstitialAd(this.session).getAdNetWorkName()!=null){
            SplashAdapter2.getAdData(this.session).setExtraData(SplashAdapter2.getInterstitialAd(this.session).getAdNetWorkName());
        }
        // An eCPM of -1 is skipped. Any other value becomes both the session's eCPM and the ad's
        // bid price as a double.
        if(SplashAdapter2.getInterstitialAd(this.session).getECPM()!=-1){
            SplashAdapter2.setEcpm(this.session,SplashAdapter2.getInterstitialAd(this.session).getECPM());
            SplashAdapter2.getAdData(this.session).setBidPrice((double) SplashAdapter2.getEcpm(this.session));
        }
        // Registers this session as the insert manager's current adapter. The flag below then
        // stops further insert requests.
        this.session.insertManager.adapter = this.session;
        BaseAdManager.isNotRequestInsert = true;
        this.session.reportStatistics(ClientParam.StatisticsType.ar, SplashAdapter2.getAdData(this.session), "0", null);
    }

    @Override
    public void onVideoCached() {
    }

    @Override
    public void onNoAD(AdError aderror) {
        // error 6000 carries its own message, other errors report the code
        this.session.reportStatistics(ClientParam.StatisticsType.fl, SplashAdapter2.getAdData(this.session),
                aderror.getErrorCode() == 6000 ? aderror.getErrorMsg() : TextHelper.getError(aderror, TextHelper.newBuilderWith("")),
                null);
        // Falls back to the next configured ad on the same managers. The app's listener hears of
        // the failure only once no item remains.
        ConfigResponse.AdConfigItem item = session.findNextAd();
        if (item != null) {
            session.dispatchPlatform(session.context, item, session.insertManager, session.videoManager, session.bannerManager, 0);
        } else {
            // The flag is set here as well, so insert requests stop both after success and after
            // every fallback has failed.
            BaseAdManager.isNotRequestInsert = true;
            session.insertListener.onAdFailed("" + aderror.getErrorCode());
        }
    }

    @Override
    public void onADOpened() {
    }

    @Override
    public void onADExposure() {
        this.session.reportStatistics(ClientParam.StatisticsType.im, SplashAdapter2.getAdData(this.session), "0", null);
        this.session.insertListener.onAdDisplay("");
    }

    @Override
    public void onADClicked() {
        this.session.reportStatistics(ClientParam.StatisticsType.ck, SplashAdapter2.getAdData(this.session), "0", this.session.container);
        this.session.insertListener.onAdClick("");
        // A rollback request runs only when the ad's pis value is 1 and the rollback check passes
        // for its pisp value and this position id.
        if (SplashAdapter2.getAdData(session).getPis() == 1 && RollbackChecker.check(this.session.context, SplashAdapter2.getAdData(this.session).getPisp(), this.session.posId)) {
            new AdRequestHandler(session.context, "_rollback",
                    SplashAdapter2.getAdData(session), new AdCloseListenerAdapter(this));
        }
    }

    @Override
    public void onADClosed() {
        session.insertListener.onAdDismiss("");
    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onRenderSuccess() {
        // The app's onAdReceived fires when rendering succeeds, not when onADReceive arrives.
        this.session.insertListener.onAdReceived("");
    }

    @Override
    public void onRenderFail() {

    }
}
