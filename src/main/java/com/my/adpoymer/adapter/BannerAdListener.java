/*
 * Forwards events of a unified banner ad from the qq.e SDK to the adapter's banner listener and to
 * statistics reporting. On receive it stores the bid price and network name on the adapter's
 * config item, reports an arrival, registers the adapter with the banner manager and redraws the
 * container. Exposure, click and close are reported and forwarded, and a click may also start a
 * rollback request. On a no-ad error it reports the failure, removes the banner view, and tries
 * the next configured source. Most callbacks set BaseAdManager.isNotRequestBanner, but onNoAD sets
 * it only once no source remains.
 */
package com.my.adpoymer.adapter;

import app.text.TextHelper;

import com.my.adpoymer.manager.BaseAdManager;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponse.AdConfigItem;
import com.my.adpoymer.util.BiddingUtil;
import com.my.adpoymer.util.AdRequestChecker.RollbackChecker;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;

public class BannerAdListener implements UnifiedBannerADListener {
    public final SplashAdapter2 bannerAd;

    public BannerAdListener(SplashAdapter2 splashAdapter2) {
        bannerAd = splashAdapter2;
    }

    @Override
    public void onADReceive() {
        // An eCPM of -1 means no bid price. Any other value is sent to BiddingUtil in mode 0 and
        // stored as the config item's bid price.
        if (SplashAdapter2.getBannerView(bannerAd).getECPM() != -1) {
            BiddingUtil.setMode(0);
            BiddingUtil.notifyBidding(SplashAdapter2.getBannerView(bannerAd), SplashAdapter2.getBannerView(bannerAd).getECPM());
            SplashAdapter2.getAdData(bannerAd).setBidPrice(SplashAdapter2.getBannerView(bannerAd).getECPM());
        }
        if (SplashAdapter2.getBannerView(bannerAd).getAdNetWorkName() != null) {
            SplashAdapter2.getAdData(bannerAd).setExtraData(SplashAdapter2.getBannerView(bannerAd).getAdNetWorkName());
        }
        bannerAd.reportStatistics(ClientParam.StatisticsType.ar, SplashAdapter2.getAdData(bannerAd), "0", null);
        BaseAdManager.isNotRequestBanner = true;
        // Makes this adapter the banner manager's current adapter once a banner has arrived.
        bannerAd.bannerManager.adapter = bannerAd;
        bannerAd.bannerListener.onAdReady("");
        bannerAd.secondaryContainer.invalidate();
    }

    @Override
    public void onADExposure() {
        bannerAd.reportStatistics(ClientParam.StatisticsType.im, SplashAdapter2.getAdData(bannerAd), "0", null);
        BaseAdManager.isNotRequestBanner = true;
        bannerAd.bannerListener.onAdDisplay("");
    }

    @Override
    public void onADClosed() {
        BaseAdManager.isNotRequestBanner = true;
        bannerAd.bannerListener.onAdClose("");
        bannerAd.secondaryContainer.removeView(SplashAdapter2.getBannerView(bannerAd));
        // The view is detached from the container before it is destroyed.
        SplashAdapter2.getBannerView(bannerAd).destroy();
    }

    @Override
    public void onADClicked() {
        BaseAdManager.isNotRequestBanner = true;
        bannerAd.reportStatistics(ClientParam.StatisticsType.ck, SplashAdapter2.getAdData(bannerAd), "0", SplashAdapter2.getBannerView(bannerAd));
        bannerAd.bannerListener.onAdClick("");
        // A rollback request is made only when the config item's pis is 1 and RollbackChecker
        // allows it for this position. Its close listener is built from this listener.
        if (SplashAdapter2.getAdData(bannerAd).getPis() == 1) {
            if (RollbackChecker.check(bannerAd.context, SplashAdapter2.getAdData(bannerAd).getPisp(), bannerAd.posId)) {
                new AdRequestHandler(bannerAd.context, "_rollback",
                        SplashAdapter2.getAdData(bannerAd), new com.my.adpoymer.adapter.AdCloseListener(this));

            }
        }
    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onNoAD(AdError adError) {
        // For error code 6000 the SDK's own message is reported. Other codes are formatted by
        // TextHelper.getError.
        bannerAd.reportStatistics(ClientParam.StatisticsType.fl, SplashAdapter2.getAdData(bannerAd),
                adError.getErrorCode() == 6000 ? adError.getErrorMsg() :
                        TextHelper.getError(adError, TextHelper.newBuilderWith("")), null);
        if (adError.getErrorCode() != 3001) {
            bannerAd.secondaryContainer.removeView(SplashAdapter2.getBannerView(bannerAd));
        }
        bannerAd.secondaryContainer.removeView(SplashAdapter2.getBannerView(bannerAd));
        AdConfigItem nextItem = bannerAd.findNextAd();
        if (nextItem != null) {
            // Falls back to the next configured source at position 0. The error code reaches the
            // banner listener only after every source is exhausted.
            bannerAd.dispatchPlatform(bannerAd.context, nextItem, bannerAd.insertManager, bannerAd.videoManager, bannerAd.bannerManager, 0);
        } else {
            BaseAdManager.isNotRequestBanner = true;
            bannerAd.bannerListener.onAdFailed(adError.getErrorCode() + "");
        }
    }
}
