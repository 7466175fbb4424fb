/*
 * Records where and when a touch on the native ad view starts and ends. It stores local and raw
 * coordinates plus wall-clock times on the owning NativeAdView through its static setters.
 * KsInteractionListener later reads these same values when it reports a click or a show. onTouch
 * returns false, so the event is not consumed and normal click handling still runs.
 */
package com.my.adpoymer.view;

import android.view.MotionEvent;
import android.view.View;

public class AdTouchListener implements View.OnTouchListener {
    public final NativeAdView owner;

    public AdTouchListener(NativeAdView nativeAdView) {
        this.owner = nativeAdView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Move and cancel events leave the stored values unchanged, so after a cancelled gesture
        // the up values still belong to an earlier touch.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                NativeAdView.setDownX(owner,motionEvent.getX());
                NativeAdView.setDownRawX(owner,motionEvent.getRawX());
                NativeAdView.setDownY(owner,motionEvent.getY());
                NativeAdView.setDownRawY(owner,motionEvent.getRawY());
                // Times come from System.currentTimeMillis, not from the event's own timestamp.
                NativeAdView.setDownTime(owner,System.currentTimeMillis());
                break;
            case MotionEvent.ACTION_UP:
                NativeAdView.setUpX(owner,motionEvent.getX());
                NativeAdView.setUpRawX(owner,motionEvent.getRawX());
                NativeAdView.setUpY(owner,motionEvent.getY());
                NativeAdView.setUpRawY(owner,motionEvent.getRawY());
                NativeAdView.setUpTime(owner,System.currentTimeMillis());
                break;
        }
        return false;
    }
}
