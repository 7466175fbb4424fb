/*
 * Stores the down and up touch points of a native ad view on its NativeAdBinder, where
 * AdClickListener reads them for click reporting. Returning false leaves the event unconsumed, so
 * the click listener still fires.
 */
package com.my.adpoymer.manager;

import android.view.MotionEvent;
import android.view.View;

public class TouchPointListener implements View.OnTouchListener {
    public final NativeAdBinder holder;

    public TouchPointListener(NativeAdBinder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                NativeAdBinder.setDownX(this.holder, event.getX());
                NativeAdBinder.setDownY(this.holder, event.getY());
                break;
            case MotionEvent.ACTION_UP:
                NativeAdBinder.setUpX(this.holder, event.getX());
                NativeAdBinder.setUpY(this.holder, event.getY());
                break;
        }
        return false;
    }
}
