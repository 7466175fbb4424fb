// Stand-in for GroMore's (com.bytedance.msdk) interstitial listener.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;

public interface GMInterstitialFullAdListener {
    void onInterstitialFullShow();
    void onInterstitialFullShowFail(AdError adError);
    void onInterstitialFullClick();
    void onInterstitialFullClosed();
    void onAdLeftApplication();
    void onAdOpened();
    void onRewardVerify(RewardItem rewardItem);
    void onVideoComplete();
    void onVideoError();
    void onSkippedVideo();
}
