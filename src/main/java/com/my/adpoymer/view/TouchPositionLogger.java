/*
 * Records where and when a touch on the view went down and came up. It stores local and screen-raw
 * coordinates plus wall-clock time on the owning NativeAdView, where the reporting code reads
 * them.
 */
package com.my.adpoymer.view;

import android.view.MotionEvent;
import android.view.View;

public class TouchPositionLogger implements View.OnTouchListener {
    public final NativeAdView owner;

    public TouchPositionLogger(NativeAdView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            // Action 0 is MotionEvent.ACTION_DOWN and 1 is ACTION_UP. Moves, cancels and other
            // actions leave the stored values as they were.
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
        // Returning false leaves the event unconsumed, so the view's own click handling still runs
        // after recording.
        return false;
    }
}
