/*
 * Close callback for a rollback request started by a rewarded video click; onAdClose does nothing
 * with its message.
 */
package com.my.adpoymer.adapter;

import com.my.adpoymer.interfaces.AdCloseListener;

public class RewardClickRollbackListener implements AdCloseListener {
    public final RewardedAdListener owner;

    public RewardClickRollbackListener(RewardedAdListener rewardedAdListener) {
        owner = rewardedAdListener;
    }

    @Override
    public void onAdClose(String message) {

    }
}
