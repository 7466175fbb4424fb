/*
 * Captures touch down and up points, local and raw, together with System.currentTimeMillis times
 * on the owning NativeAdView. Paired down and up times give a press duration, such as 1000 and
 * 1150 giving 150 ms.
 */
package com.my.adpoymer.view;

import android.view.MotionEvent;
import android.view.View;

public class TouchPositionTracker implements View.OnTouchListener {
    public final NativeAdView owner;

    public TouchPositionTracker(NativeAdView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_DOWN (0) and ACTION_UP (1) write values. A touch that is cancelled keeps its
        // down values with the previous up values.
        switch (event.getAction()) {
            case 0:
                NativeAdView.setDownX(this.owner, event.getX());
                NativeAdView.setDownRawX(this.owner, event.getRawX());
                NativeAdView.setDownY(this.owner, event.getY());
                NativeAdView.setDownRawY(this.owner, event.getRawY());
                NativeAdView.setDownTime(this.owner, System.currentTimeMillis());
                break;
            case 1:
                NativeAdView.setUpX(this.owner, event.getX());
                NativeAdView.setUpRawX(this.owner, event.getRawX());
                NativeAdView.setUpY(this.owner, event.getY());
                NativeAdView.setUpRawY(this.owner, event.getRawY());
                NativeAdView.setUpTime(this.owner, System.currentTimeMillis());
                break;
        }
        // Returning false lets the event continue to the view's click handling after the positions
        // are stored.
        return false;
    }
}
