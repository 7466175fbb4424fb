// Stand-in for GroMore's (com.bytedance.msdk) rewarded video: a numeric ad unit id is served a
// placeholder ad, any other id answers "no ad". Shown, it lies over the activity's content and its
// "video" ends after 15 s with the reward; a click on its text reports onRewardClick, its "Close"
// closes it.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.GMPlaceholder;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd {
    private final String adUnitId;
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        GMPlaceholder.HANDLER.post(() -> {
            if (GMPlaceholder.served(adUnitId)) {
                callback.onRewardVideoAdLoad();
                callback.onRewardVideoCached();
            } else {
                callback.onRewardVideoLoadFail(new AdError(GMPlaceholder.NO_AD, "no ad"));
            }
        });
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        Runnable end = () -> {
            listener.onVideoComplete();
            listener.onRewardVerify(new RewardItem() {
                public boolean rewardVerify() { return true; }
                public float getAmount() { return 1; }
                public String getRewardName() { return "reward"; }
            });
        };
        GMPlaceholder.showOver(activity, "GroMore rewarded video " + adUnitId, () -> listener.onRewardClick(), () -> {
            GMPlaceholder.HANDLER.removeCallbacks(end);
            listener.onRewardedAdClosed();
        }, () -> {
            listener.onRewardedAdShow();
            GMPlaceholder.HANDLER.postDelayed(end, 15000);
        });
    }
}
