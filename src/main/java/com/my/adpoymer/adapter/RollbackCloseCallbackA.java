/*
 * Close listener for a rollback request started by a reward video bar click. onAdClose does
 * nothing, and the reward callback is only held as a reference.
 */
package com.my.adpoymer.adapter;

import com.my.adpoymer.interfaces.AdCloseListener;

public class RollbackCloseCallbackA implements AdCloseListener {
    public final RewardInteractionCallback owner;

    public RollbackCloseCallbackA(RewardInteractionCallback rewardInteractionCallback) {
        this.owner = rewardInteractionCallback;
    }

    @Override
    public void onAdClose(String adNameVersion) {

    }
}
