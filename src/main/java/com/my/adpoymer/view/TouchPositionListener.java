/*
 * Records the start and end of each touch on a NativeAdView. On press and on release it stores
 * view-relative and screen coordinates plus wall-clock time through the view's static setters, for
 * later click reports.
 */
package com.my.adpoymer.view;

import android.view.MotionEvent;
import android.view.View;

public class TouchPositionListener implements View.OnTouchListener {

    public final NativeAdView owner;

    public TouchPositionListener(NativeAdView owner){

        this.owner=owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Other actions, such as move or cancel, are ignored, so a cancelled gesture leaves the up
        // values from the previous touch.
        switch(event.getAction()){

            case MotionEvent.ACTION_DOWN:

                 NativeAdView.setDownX(owner,event.getX());
                 NativeAdView.setDownRawX(owner,event.getRawX());
                 NativeAdView.setDownY(owner,event.getY());
                 NativeAdView.setDownRawY(owner,event.getRawY());
                 NativeAdView.setDownTime(owner,System.currentTimeMillis());

                 break;
            case MotionEvent.ACTION_UP:

                 NativeAdView.setUpX(owner,event.getX());
                 NativeAdView.setUpRawX(owner,event.getRawX());
                 NativeAdView.setUpY(owner,event.getY());
                 NativeAdView.setUpRawY(owner,event.getRawY());
                 NativeAdView.setUpTime(owner,System.currentTimeMillis());

                 break;
        }

        // Returning false leaves the event unconsumed, so the view's normal touch and click
        // handling still runs.
        return false;
    }
}
