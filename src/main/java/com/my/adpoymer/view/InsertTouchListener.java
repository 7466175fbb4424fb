/*
 * Records where and when a press on a NativeAdView starts and ends. It stores view-relative and
 * screen coordinates plus millisecond timestamps on the item for the click reporters. Returning
 * false leaves the event unconsumed, so the view's own click handling still runs.
 */
package com.my.adpoymer.view;

import android.view.MotionEvent;
import android.view.View;

public class InsertTouchListener implements View.OnTouchListener {
    public final NativeAdView item;

    public InsertTouchListener(NativeAdView item) {
        this.item = item;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Move and cancel events are ignored, so a cancelled press keeps the up values from the
        // previous press.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                NativeAdView.setDownX(item, event.getX());
                NativeAdView.setDownRawX(item, event.getRawX());
                NativeAdView.setDownY(item, event.getY());
                NativeAdView.setDownRawY(item, event.getRawY());
                NativeAdView.setDownTime(item, System.currentTimeMillis());
                break;
            case MotionEvent.ACTION_UP:
                NativeAdView.setUpX(item, event.getX());
                NativeAdView.setUpRawX(item, event.getRawX());
                NativeAdView.setUpY(item, event.getY());
                NativeAdView.setUpRawY(item, event.getRawY());
                NativeAdView.setUpTime(item, System.currentTimeMillis());
                break;
        }
        return false;
    }
}
