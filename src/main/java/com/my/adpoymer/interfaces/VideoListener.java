/*
 * Rewarded video callbacks: failure, cached, shown, clicks, closed, completed, and the reward
 * check with amount and name.
 */
package com.my.adpoymer.interfaces;

public interface VideoListener {
    void onAdFailed(String msg);

    void onRewardVideoCached();

    void onAdShow();

    void onAdClick();

    void onAdVideoBarClick();

    void onAdClose();

    void onVideoComplete();

    void onRewardVerify(boolean verify, int amount, String name);
}
