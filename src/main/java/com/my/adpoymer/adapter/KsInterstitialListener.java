/*
 * Turns an interstitial load result for an AdRequestHandler into either a shown ad or a reported
 * event. On success the handler stores the first ad, event 11 is reported, and the ad is shown at
 * once with video sound off. Errors and empty results report event 1 with a message.
 */
package com.my.adpoymer.adapter;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;

public class KsInterstitialListener implements KsLoadManager.InterstitialAdListener {
    public final AdRequestHandler adapter;

    public KsInterstitialListener(AdRequestHandler adapter){
        this.adapter = adapter;
    }

    @Override
    public void onError(int i, String s) {
        com.my.adpoymer.view.AdViewHelper.reportAdEventWithTag(adapter.getContext(), adapter.getConfig(), 1, s, null);
    }

    @Override
    public void onRequestResult(int i) {

    }

    @Override
    public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
        if (list != null && list.size() > 0) {
            // Only the first ad is kept, and any further ads in the list are ignored.
            adapter.setKsInterstitial(list.get(0));
            com.my.adpoymer.view.AdViewHelper.reportAdEventWithTag(adapter.getContext(), adapter.getConfig(), 11, "0", null);
            KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().videoSoundEnable(false).build();
            adapter.showKsFromCallback(playConfig);
        }else{
            com.my.adpoymer.view.AdViewHelper.reportAdEventWithTag(adapter.getContext(), adapter.getConfig(), 1, "数据为空", null);
        }
    }

}
