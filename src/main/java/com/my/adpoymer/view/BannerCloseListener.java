/*
 * Click handler that reports a close to the BannerAdView's listener, always passing an empty
 * message string.
 */
package com.my.adpoymer.view;

import android.view.View;

public class BannerCloseListener implements View.OnClickListener {
    public final BannerAdView carousel;

    public BannerCloseListener(BannerAdView carousel) {
        this.carousel = carousel;
    }

    @Override
    public void onClick(View v) {
        BannerAdView.getListener(carousel).onAdClose("");
    }
}
