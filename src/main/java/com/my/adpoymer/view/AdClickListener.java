/*
 * Closes the owning splash ad through SplashAdView2.closeAd whenever the view it is attached to is
 * clicked.
 */
package com.my.adpoymer.view;

import android.view.View;

public class AdClickListener implements View.OnClickListener {
    public final SplashAdView2 owner;

    public AdClickListener(SplashAdView2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        SplashAdView2.closeAd(this.owner);
    }
}
