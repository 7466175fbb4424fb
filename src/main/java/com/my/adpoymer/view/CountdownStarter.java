/*
 * Moves one countdown step onto the UI thread. Whatever thread runs it posts a CountdownTicker
 * through the owner's context, which must be an Activity or the cast throws.
 */
package com.my.adpoymer.view;

import android.app.Activity;

public class CountdownStarter implements Runnable {
    public final SplashAdView2 owner;

    public CountdownStarter(SplashAdView2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ((Activity) SplashAdView2.getContext(this.owner)).runOnUiThread(new CountdownTicker(CountdownStarter.this));
    }
}
