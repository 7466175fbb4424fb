package com.my.adpoymer.view;

/**
 * Countdown tick for RecommendAdView, run through the CountdownTask2 holder.
 */
public class SkipCountdownTask3 implements Runnable {
    public final CountdownTask2 holder;

    public SkipCountdownTask3(CountdownTask2 holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        RecommendAdView.getClickView(holder.view).setText("跳过");
        RecommendAdView.tickCountdown(holder.view);
        // The ad closes once the count is -1 or below after the tick.
        if (RecommendAdView.getCountdown(holder.view) <= -1) {
            RecommendAdView.closeAd(holder.view);
        }

    }
}
