/*
 * Stores the down and up positions and times of each touch on the owning NativeAdView, both
 * relative to the view and relative to the screen. The reporting calls later read these values.
 */
package com.my.adpoymer.view;

import android.view.MotionEvent;
import android.view.View;

public class TouchPositionRecorder implements View.OnTouchListener {
    public final NativeAdView owner;

    public TouchPositionRecorder(NativeAdView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            // On ACTION_DOWN, getX and getY are relative to the view while getRawX and getRawY are
            // relative to the screen. Both pairs are kept.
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
        // The touch is not consumed, so click listeners on the same view still receive it.
        return false;
    }
}
