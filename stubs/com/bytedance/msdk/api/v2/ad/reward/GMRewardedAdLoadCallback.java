// Stand-in for GroMore's (com.bytedance.msdk) rewarded load callback.
package com.bytedance.msdk.api.v2.ad.reward;

import com.bytedance.msdk.api.AdError;

public interface GMRewardedAdLoadCallback {
    void onRewardVideoLoadFail(AdError adError);
    void onRewardVideoAdLoad();
    void onRewardVideoCached();
}
