/*
 * Records where and when a touch gesture starts and ends on a NativeBannerView, through its static
 * setters. ACTION_DOWN stores local and raw x/y and the current time in milliseconds, and
 * ACTION_UP stores the matching up values.
 */
package com.my.adpoymer.view;

import android.view.MotionEvent;
import android.view.View;

public class TouchTrackListenerAlt implements View.OnTouchListener {
    public final NativeBannerView target;

    public TouchTrackListenerAlt(NativeBannerView target) {
        this.target = target;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only down and up are matched; move, cancel and other actions leave the stored values as
        // they were.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:{
                //点下时的触摸位置
                NativeBannerView.setDownX(target, event.getX());
                NativeBannerView.setDownRawX(target, event.getRawX());
                NativeBannerView.setDownY(target, event.getY());
                NativeBannerView.setDownRawY(target, event.getRawY());
                NativeBannerView.setDownTime(target, System.currentTimeMillis());
                break;
            }
            case MotionEvent.ACTION_UP:{
                NativeBannerView.setUpX(target, event.getX());
                NativeBannerView.setUpRawX(target, event.getRawX());
                NativeBannerView.setUpY(target, event.getY());
                NativeBannerView.setUpRawY(target, event.getRawY());
                NativeBannerView.setUpTime(target, System.currentTimeMillis());
                break;
            }
        }
        // Returning false leaves the event unconsumed, so the view still gets its normal touch and
        // click handling.
        return false;
    }
}
