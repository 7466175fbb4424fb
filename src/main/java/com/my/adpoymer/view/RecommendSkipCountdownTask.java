/*
 * Each run sets the click view's label, advances the RecommendAdView countdown and closes the ad
 * once the count is -1 or lower.
 */
package com.my.adpoymer.view;

/**
 * Countdown tick for RecommendAdView, run through the RecommendCountdownTask holder.
 */
public class RecommendSkipCountdownTask implements Runnable {
    public final RecommendCountdownTask holder;

    public RecommendSkipCountdownTask(RecommendCountdownTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        RecommendAdView.getClickView(holder.view).setText("跳过");
        RecommendAdView.tickCountdown(holder.view);
        // The ad closes only when the count is below 0. A count of exactly 0 keeps it open for one
        // more run.
        if (RecommendAdView.getCountdown(holder.view) <= -1) {
            RecommendAdView.closeAd(holder.view);
        }

    }
}
