/*
 * Records where and when a touch gesture starts and ends, writing the values into a
 * RecommendAdView through its static setters: ACTION_DOWN stores local and raw x/y and the current
 * time in milliseconds, and ACTION_UP stores the matching up values.
 */
package com.my.adpoymer.view;

import android.view.MotionEvent;
import android.view.View;

public class CloseTouchListener implements View.OnTouchListener {
    public final RecommendAdView target;

    public CloseTouchListener(RecommendAdView target) {
        this.target = target;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only down and up are matched; move, cancel and other actions leave the stored values as
        // they were.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:{
                //点下时的触摸位置
                RecommendAdView.setDownX(target, event.getX());
                RecommendAdView.setDownY(target, event.getY());
                RecommendAdView.setDownRawX(target, event.getRawX());
                RecommendAdView.setDownRawY(target, event.getRawY());
                RecommendAdView.setDownTime(target, System.currentTimeMillis());
                break;
            }
            case MotionEvent.ACTION_UP:{
                RecommendAdView.setUpX(target, event.getX());
                RecommendAdView.setUpY(target, event.getY());
                RecommendAdView.setUpRawX(target, event.getRawX());
                RecommendAdView.setUpRawY(target, event.getRawY());
                RecommendAdView.setUpTime(target, System.currentTimeMillis());
                break;
            }
        }
        // Returning false leaves the event unconsumed, so the view's normal touch and click
        // handling still runs.
        return false;
    }
}
