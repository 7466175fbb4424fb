/*
 * Forwards native express ad events from the qq.e SDK to the adapter's native listener, tagging
 * statistics with the config item given at construction. A load with views records the view count
 * as the item's data type, stores the network name, reports an arrival and hands the views over. A
 * no-ad error reports the failure and re-dispatches to the next configured source, copying data
 * type and scaleY. A click is reported unless the adapter's shown flag is set, and it may start a
 * rollback request.
 */
package com.my.adpoymer.adapter;

import app.text.TextHelper;

import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponse.AdConfigItem;
import com.my.adpoymer.util.AdRequestChecker.RollbackChecker;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeExpressAdListener implements NativeExpressAD.NativeExpressADListener {
    public final SplashAdapter2 bannerAd;
    /**
     * Config item used for statistics and for the fallback's data type and scaleY. The rollback
     * check in onADClicked reads the adapter's own item instead.
     */
    public final AdConfigItem adData;

    public NativeExpressAdListener(SplashAdapter2 splashAdapter2, AdConfigItem item) {
        bannerAd = splashAdapter2;
        adData = item;
    }

    @Override
    public void onNoAD(AdError adError) {
        bannerAd.reportStatistics(ClientParam.StatisticsType.fl, adData,
                adError.getErrorCode() == 6000 ? adError.getErrorMsg() :
                        TextHelper.getError(adError, TextHelper.newBuilderWith("")), null);
        AdConfigItem nextItem = bannerAd.findNextAd();
        if (nextItem != null) {
            nextItem.setDataType(adData.getDataType());
            nextItem.setScaleY(adData.getScaleY());
            bannerAd.dispatchPlatform(bannerAd.context, nextItem, bannerAd.insertManager, bannerAd.videoManager, bannerAd.bannerManager, 0);
        } else {
            // Only after every source is exhausted does the native listener receive the error code
            // as text.
            bannerAd.nativeListener.onAdFailed(adError.getErrorCode() + "");
        }
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        if (list != null && list.size() > 0) {
            // The data type is overwritten with the number of views; for example, three loaded
            // views set it to 3.
            adData.setDataType(list.size());
            if (SplashAdapter2.getNativeExpressAd(bannerAd).getAdNetWorkName() != null) {
                adData.setExtraData(SplashAdapter2.getNativeExpressAd(bannerAd).getAdNetWorkName());
            }
            bannerAd.reportStatistics(ClientParam.StatisticsType.ar, adData, "0", null);
            bannerAd.nativeListener.OnAdViewReceived(list);
        } else {
            // An empty list fails directly, with no statistics and no fallback.
            bannerAd.nativeListener.onAdFailed("no_ad");
        }
    }


    @Override
    public void onADExposure(NativeExpressADView view) {
        bannerAd.reportStatistics(ClientParam.StatisticsType.im, adData, "0", null);
        bannerAd.nativeListener.onAdDisplay();
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {

    }


    @Override
    public void onADClicked(NativeExpressADView view) {
        // When the shown flag is set, this click is neither reported nor forwarded, and the flag
        // is cleared so the next click is handled.
        if (!SplashAdapter2.getShownFlag(bannerAd)) {
            bannerAd.reportStatistics(ClientParam.StatisticsType.ck, adData, "0", view);
            bannerAd.nativeListener.onAdClick();
        } else {
            SplashAdapter2.setShownFlag(bannerAd, false);
        }
        // Rollback is considered on every click, including one skipped above.
        if (SplashAdapter2.getAdData(bannerAd).getPis() == 1) {
            if (RollbackChecker.check(bannerAd.context, SplashAdapter2.getAdData(bannerAd).getPisp(), bannerAd.posId)) {
                new AdRequestHandler(bannerAd.context, "_rollback",
                        SplashAdapter2.getAdData(bannerAd), new NativeClickRollbackListener(this));
            }

        }
    }

    @Override
    public void onADClosed(NativeExpressADView view) {
        bannerAd.nativeListener.onADClosed(view);
    }

    @Override
    public void onADLeftApplication(NativeExpressADView view) {
    }
}
