/*
 * Posts a SkipCountdownTask to the splash Activity's UI thread, so the view updates run there
 * whatever thread calls run; the context must be an Activity.
 */
package com.my.adpoymer.view;

import android.app.Activity;

public class SkipCountdownStarter implements Runnable {
    public final SplashAdView owner;

    public SkipCountdownStarter(SplashAdView splashAdView) {
        this.owner = splashAdView;
    }

    @Override
    public void run() {
        ((Activity) SplashAdView.getContext(owner)).runOnUiThread(new SkipCountdownTask(this));
    }
}
