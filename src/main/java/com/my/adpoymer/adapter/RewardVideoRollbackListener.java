/*
 * Close callback for a rollback request started when a rewarded video finishes playing; onAdClose
 * does nothing with its message.
 */
package com.my.adpoymer.adapter;

import com.my.adpoymer.interfaces.AdCloseListener;

public class RewardVideoRollbackListener implements AdCloseListener {
    public final RewardedAdListener owner;

    public RewardVideoRollbackListener(RewardedAdListener rewardedAdListener) {
        owner = rewardedAdListener;
    }

    @Override
    public void onAdClose(String message) {

    }
}
