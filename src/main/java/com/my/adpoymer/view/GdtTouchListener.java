/*
 * Touch listener that records, on a NativeBannerView, the local and raw coordinates and the
 * wall-clock time of each press and release. The click reports read these values later.
 */
package com.my.adpoymer.view;

import android.view.MotionEvent;
import android.view.View;

public class GdtTouchListener implements View.OnTouchListener {
    public final NativeBannerView owner;
    public GdtTouchListener(NativeBannerView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only down and up are recorded. Move and cancel events leave the stored values as they
        // were.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                NativeBannerView.setDownX(owner,event.getX());
                NativeBannerView.setDownRawX(owner,event.getRawX());
                NativeBannerView.setDownY(owner,event.getY());
                NativeBannerView.setDownRawY(owner,event.getRawY());
                // Down and up times both come from System.currentTimeMillis, so their difference
                // is the press length in milliseconds.
                NativeBannerView.setDownTime(owner,System.currentTimeMillis());
                break;
            case MotionEvent.ACTION_UP:
                NativeBannerView.setUpX(owner,event.getX());
                NativeBannerView.setUpRawX(owner,event.getRawX());
                NativeBannerView.setUpY(owner,event.getY());
                NativeBannerView.setUpRawY(owner,event.getRawY());
                NativeBannerView.setUpTime(owner,System.currentTimeMillis());
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
