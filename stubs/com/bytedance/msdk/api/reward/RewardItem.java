// Stand-in for GroMore's (com.bytedance.msdk) reward item.
package com.bytedance.msdk.api.reward;

public interface RewardItem {
    boolean rewardVerify();
    float getAmount();
    String getRewardName();
}
