/*
 * Handles the result of a KsLoadManager native-ad request made by KuaishouAdLoader and picks a
 * self-rendered view from the loader's adTypeKey and the config's draw type. An error or an empty
 * list records an fl statistic and hands control back through forwardLoadFailure with the config's
 * request count. A non-empty list records an ar statistic, then builds a splash, banner, insert or
 * floating view. Each view receives the loader's matching callback, so later display and click
 * events flow there rather than through this class.
 */
package com.my.adpoymer.adapter;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.view.BannerAdView;
import com.my.adpoymer.view.InsertAdPopup;
import com.my.adpoymer.view.InsertAdView;
import com.my.adpoymer.view.InsertAdView2;
import com.my.adpoymer.view.SplashAdView;
import com.my.adpoymer.view.SplashAdView2;
import com.my.adpoymer.view.SuspensionAdView;

import java.util.List;

public class KsAdLoadListener implements KsLoadManager.NativeAdListener {

    public final KuaishouAdLoader adapter;
    public KsAdLoadListener(KuaishouAdLoader adLoader) {
        this.adapter = adLoader;
    }

    @Override
    public void onError(int i, String s) {
        adapter.reportStatistics(ClientParam.StatisticsType.fl, adapter.getAdData(adapter), s, null);

        // The numeric error code is passed on as a string, for example 40001 becomes "40001". The
        // SDK message goes only into the statistics report.
        adapter.forwardLoadFailure(adapter,adapter.adTypeKey, adapter.getAdData(adapter).getRequestCount(), "" + i);
    }

    @Override
    public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
        // A null list and an empty list both take the failure branch at the end. An adTypeKey
        // outside the four handled values reports arrival but renders nothing.
        if (null != list && list.size() > 0) {
            adapter.reportStatistics(ClientParam.StatisticsType.ar, adapter.getAdData(adapter), "0", null);
            if (adapter.adTypeKey.equals("_open")) {
                KsNativeAd adItem = list.get(0);

                // Records how many ads came back, for example 3 for a list of three, although only
                // the first ad is rendered for a splash.
                adapter.getAdData(adapter).setDataType(list.size());
                //自渲染广告
                if (adapter.getAdData(adapter).getDrawType() == 4) {
                    // Draw type 4 uses SplashAdView and draw type 1 uses SplashAdView2. Any other
                    // value leaves nothing rendered and raises no callback here.
                    new SplashAdView(adapter.context, adapter.getAdData(adapter), adapter.container,"kuaishouzxr", adItem,adapter.spreadListener);
                }

                else if (adapter.getAdData(adapter).getDrawType() == 1) {
                    new SplashAdView2(adapter.context, adapter.getAdData(adapter), adapter.container,"kuaishouzxr", adItem,adapter.spreadListener);
                }

            } else if (adapter.adTypeKey.equals("_banner")) {

                if (adapter.getAdData(adapter).getDrawType() == 1) {
                    // Banner style is 1 when draw type is 1 and 2 for any other value. The view is
                    // stored on the loader before refresh is set with primaryId.
                    KuaishouAdLoader.setBannerView(adapter, new BannerAdView(adapter.context, adapter.getAdData(adapter), "kuaishouzxr", list, adapter.getBannerCallback(adapter), adapter.primaryId, adapter.secondaryContainer, 1));
                    adapter.getBannerView(adapter).setRefresh(adapter.primaryId);
                } else {
                    KuaishouAdLoader.setBannerView(adapter, new BannerAdView(adapter.context, adapter.getAdData(adapter), "kuaishouzxr", list, adapter.getBannerCallback(adapter), adapter.primaryId, adapter.secondaryContainer, 2));
                    adapter.getBannerView(adapter).setRefresh(adapter.primaryId);

                }

            } else if (adapter.adTypeKey.equals("_insert")) {
                // Registers this loader with the insert manager before any insert view is built.
                adapter.insertManager.adapter = adapter;

                adapter.getAdData(adapter).setDataType(list.size());
                //自渲染广告
                if (adapter.getAdData(adapter).getDrawType() == 1) {
                    // Draw types 1 and 2 create an InsertAdView with style 1 or 2 and call
                    // setupViews. No onAdReceived is raised here for these two types.
                    KuaishouAdLoader.setNativeView(adapter,new InsertAdView(adapter.context, adapter.getAdData(adapter), "kuaishouzxr", list, adapter.getInsertCallback(adapter), adapter.groupId, 1));
                    adapter.getNativeView(adapter).setupViews();
                } else if (adapter.getAdData(adapter).getDrawType() == 2) {
                    KuaishouAdLoader.setNativeView(adapter,new InsertAdView(adapter.context, adapter.getAdData(adapter), "kuaishouzxr", list, adapter.getInsertCallback(adapter), adapter.groupId, 2));

                    adapter.getNativeView(adapter).setupViews();
                } else if (adapter.getAdData(adapter).getDrawType() == 3) {

                    // Draw types 3 and 4 store the view on the loader and signal onAdReceived at
                    // once. Type 3 uses only the first ad.
                    KuaishouAdLoader.setInterstitialView(adapter,new InsertAdPopup(adapter.context, adapter.getAdData(adapter), "kuaishouzxr", list.get(0), adapter.getInsertCallback(adapter)));

                    adapter.getInsertCallback(adapter).onAdReceived("");
                } else if (adapter.getAdData(adapter).getDrawType() == 4) {
                    KuaishouAdLoader.setSplashView(adapter,new InsertAdView2(adapter.context, adapter.getAdData(adapter), "kuaishouzxr", list,2, adapter.getInsertCallback(adapter)));
                    adapter.getInsertCallback(adapter).onAdReceived("");
                }
            } else if (adapter.adTypeKey.equals("_float")) {
                // A float ad uses only the first ad, tells floatWinListener it was received, then
                // shows the view immediately.
                SuspensionAdView suspensionAdView = new SuspensionAdView(adapter.context, adapter.getAdData(adapter), "kuaishou", list.get(0), adapter.floatWinListener);
                adapter.floatWinListener.onAdReceived();
                suspensionAdView.show();
            }

        } else {
            // The reason is empty because no SDK error text exists for an empty result.
            adapter.reportStatistics(ClientParam.StatisticsType.fl, adapter.getAdData(adapter), "", null);
            adapter.forwardLoadFailure(adapter,adapter.adTypeKey, adapter.getAdData(adapter).getRequestCount(), "");
        }
    }
}
