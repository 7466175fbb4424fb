/*
 * Timer tick that switches to the UI thread of the RecommendAdView's Activity and runs
 * RecommendSkipCountdownTask there. The view's context must be an Activity, or the cast throws.
 */
package com.my.adpoymer.view;

import android.app.Activity;

import static com.my.adpoymer.view.RecommendAdView.getContext;

public class RecommendCountdownTask implements Runnable {
    public final RecommendAdView view;

    public RecommendCountdownTask(RecommendAdView view) {
        this.view = view;
    }

    @Override
    public void run() {
        ((Activity) getContext(view)).runOnUiThread(new RecommendSkipCountdownTask(this));
    }
}
