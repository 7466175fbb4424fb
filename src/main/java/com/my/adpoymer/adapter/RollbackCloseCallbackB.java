/*
 * Close listener for a rollback request started when a reward video completes. onAdClose does
 * nothing, and the reward callback is only held as a reference.
 */
package com.my.adpoymer.adapter;

import com.my.adpoymer.interfaces.AdCloseListener;

public class RollbackCloseCallbackB implements AdCloseListener {
    public final RewardInteractionCallback owner;

    public RollbackCloseCallbackB(RewardInteractionCallback rewardInteractionCallback) {
        this.owner = rewardInteractionCallback;
    }

    @Override
    public void onAdClose(String adNameVersion) {

    }
}
