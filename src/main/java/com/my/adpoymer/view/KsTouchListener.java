/*
 * Touch listener that stores, on a NativeAdView2, the local and raw position and the wall-clock
 * time of each press and release. The click reports later read these values.
 */
package com.my.adpoymer.view;

import android.view.MotionEvent;
import android.view.View;

public class KsTouchListener implements View.OnTouchListener {
    public final NativeAdView2 owner;
    public KsTouchListener(NativeAdView2 owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only down and up change the stored values. Other actions leave the last recorded ones in
        // place.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                NativeAdView2.setDownX(owner,event.getX());
                NativeAdView2.setDownRawX(owner,event.getRawX());
                NativeAdView2.setDownY(owner,event.getY());
                NativeAdView2.setDownRawY(owner,event.getRawY());
                // Times come from System.currentTimeMillis, so up time minus down time is the
                // press length in milliseconds.
                NativeAdView2.setDownTime(owner,System.currentTimeMillis());
                break;
            case MotionEvent.ACTION_UP:
                NativeAdView2.setUpX(owner,event.getX());
                NativeAdView2.setUpRawX(owner,event.getRawX());
                NativeAdView2.setUpY(owner,event.getY());
                NativeAdView2.setUpRawY(owner,event.getRawY());
                NativeAdView2.setUpTime(owner,System.currentTimeMillis());
                break;
        }
        // Returns false so that the click listeners still receive the event.
        return false;
    }
}
