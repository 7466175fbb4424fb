/*
 * Handles a reward video load for a ToutiaoAdLoader. On load it stores the ad on the loader and
 * attaches interaction and download listeners. The cached callback then points the loader's video
 * manager at this loader, records arrival and tells the video listener. An error records the code
 * and tries the next configured ad with slot type 0; the listener gets the message only when no ad
 * is left.
 */
package com.my.adpoymer.adapter;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponse;

public class RewardVideoLoadCallback implements TTAdNative.RewardVideoAdListener {
    public final ToutiaoAdLoader owner;

    public RewardVideoLoadCallback(ToutiaoAdLoader toutiaoAdLoader) {
        this.owner = toutiaoAdLoader;
    }

    @Override
    public void onError(int code, String message) {
        owner.reportStatistics(ClientParam.StatisticsType.fl, ToutiaoAdLoader.getAdConfig(owner), "" + code, null);
        ConfigResponse.AdConfigItem adConfig = owner.findNextAd();
        if (adConfig != null) {
            owner.dispatchPlatform(owner.context, adConfig, owner.insertManager, owner.videoManager, owner.bannerManager, 0);
        } else {
            owner.videoListener.onAdFailed(message);
        }
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        // The ad must be stored before the two getters below, because they read it back from the
        // loader.
        ToutiaoAdLoader.setRewardVideoAd(owner, ad);
        ToutiaoAdLoader.getRewardVideoAd(owner).setRewardAdInteractionListener(new RewardInteractionCallback(this));
        ToutiaoAdLoader.getRewardVideoAd(owner).setDownloadListener(new NativeDownloadListener(owner));
    }

    @Override
    public void onRewardVideoCached() {
        ToutiaoAdLoader.getVideoManager(owner).adapter = owner;
        owner.reportStatistics(ClientParam.StatisticsType.ar, ToutiaoAdLoader.getAdConfig(owner), "0", null);
        owner.videoListener.onRewardVideoCached();
    }

    /**
     * This overload, which receives the ad, does nothing; all cache handling is in the no-argument
     * version.
     */
    @Override
    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
    }
}
