/*
 * Handles load results of a rewarded video from the mediation SDK for CsjAdapter. When loading
 * finishes, it attaches a RewardedAdListener for playback events. Once the video is cached, it
 * registers the adapter with the video manager, reports an arrival and tells the video listener.
 * On failure it reports the error code and tries the next configured source; when none remain it
 * passes the SDK message to the video listener.
 */
package com.my.adpoymer.adapter;

import androidx.annotation.NonNull;

import app.text.TextHelper;

import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponse.AdConfigItem;

public class CsjRewardVideoLoadCallback implements GMRewardedAdLoadCallback {
    public final CsjAdapter provider;

    public CsjRewardVideoLoadCallback(CsjAdapter adProvider) {
        provider = adProvider;
    }

    @Override
    public void onRewardVideoAdLoad() {
        // Playback callbacks are wired as soon as loading finishes, while readiness is signalled
        // only from onRewardVideoCached.
        CsjAdapter.getRewardAd(provider).setRewardAdListener(new RewardedAdListener(this));
    }

    @Override
    public void onRewardVideoCached() {
        CsjAdapter.getVideoManager4(provider).adapter = provider;
        provider.reportStatistics(ClientParam.StatisticsType.ar, CsjAdapter.getAdConfig(provider), "0", null);
        provider.videoListener.onRewardVideoCached();
    }

    @Override
    public void onRewardVideoLoadFail(@NonNull com.bytedance.msdk.api.AdError adError) {
        // The reported reason is the numeric error code as text, while the video listener receives
        // the SDK's message.
        provider.reportStatistics(ClientParam.StatisticsType.fl, CsjAdapter.getAdConfig(provider),
                TextHelper.newBuilderWith("").append(adError.code).toString(), null);
        AdConfigItem nextItem = provider.findNextAd();
        if (nextItem != null) {
            provider.dispatchPlatform(provider.context, nextItem, provider.insertManager, provider.videoManager, provider.bannerManager, 0);
        } else {
            provider.videoListener.onAdFailed(adError.message);
        }
    }
}
