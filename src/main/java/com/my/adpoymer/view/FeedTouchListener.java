/*
 * Records the start and end of each touch on a NativeAdView: local and raw positions plus
 * wall-clock times. Later ad click and exposure reports pass these values along.
 */
package com.my.adpoymer.view;

import android.view.MotionEvent;
import android.view.View;

public class FeedTouchListener implements View.OnTouchListener {
    public final NativeAdView adView;

    public FeedTouchListener(NativeAdView adView) {
        this.adView = adView;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Only the down and up actions are captured; every other action keeps the previous
        // snapshot.
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:// 手指压下屏幕
                NativeAdView.setDownX(adView, event.getX());
                NativeAdView.setDownRawX(adView, event.getRawX());
                NativeAdView.setDownY(adView, event.getY());
                NativeAdView.setDownRawY(adView, event.getRawY());
                NativeAdView.setDownTime(adView, System.currentTimeMillis());
                break;

            case MotionEvent.ACTION_UP:// 手指离开屏幕
                NativeAdView.setUpX(adView, event.getX());
                NativeAdView.setUpRawX(adView, event.getRawX());
                NativeAdView.setUpY(adView, event.getY());
                NativeAdView.setUpRawY(adView, event.getRawY());
                NativeAdView.setUpTime(adView, System.currentTimeMillis());

                break;
        }
        // The event is never consumed, so clicks and other listeners on the same view still fire
        // normally.
        return false;
    }
}
