/*
 * Runs on the splash timer thread; each run switches to the UI thread through the host's Activity
 * and executes one SkipCountdownTask2 tick, so the host's context must be an Activity or the cast
 * throws.
 */
package com.my.adpoymer.view;

import android.app.Activity;

public class SplashTimerTask implements Runnable {

    public final SplashAdView3 host;

    public SplashTimerTask(SplashAdView3 host) {
        this.host = host;
    }

    @Override
    public void run() {
        ((Activity) SplashAdView3.getContext(host)).runOnUiThread(new SkipCountdownTask2(this));
    }
}
