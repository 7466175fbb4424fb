/*
 * Close callback for a rollback request started from a RewardVideoListener; onAdClose ignores its
 * message and does nothing.
 */
package com.my.adpoymer.adapter;

import com.my.adpoymer.interfaces.AdCloseListener;

public class InsertClickRollbackListener implements AdCloseListener {
    public final RewardVideoListener owner;

    public InsertClickRollbackListener(RewardVideoListener rewardVideoListener) {
        owner = rewardVideoListener;
    }

    @Override
    public void onAdClose(String message) {

    }
}
