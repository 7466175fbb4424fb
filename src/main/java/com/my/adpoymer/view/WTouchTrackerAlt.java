/*
 * Records touch-down and touch-up positions and times for a NativeBannerView, with the same
 * behaviour as WTouchTracker. Local and screen coordinates plus a wall-clock time are written
 * through the banner's static setters on each down and up event. Every other action is ignored.
 */
package com.my.adpoymer.view;

import android.view.MotionEvent;
import android.view.View;

import static com.my.adpoymer.view.NativeBannerView.setDownRawX;
import static com.my.adpoymer.view.NativeBannerView.setDownRawY;
import static com.my.adpoymer.view.NativeBannerView.setDownTime;
import static com.my.adpoymer.view.NativeBannerView.setDownX;
import static com.my.adpoymer.view.NativeBannerView.setDownY;
import static com.my.adpoymer.view.NativeBannerView.setUpRawX;
import static com.my.adpoymer.view.NativeBannerView.setUpRawY;
import static com.my.adpoymer.view.NativeBannerView.setUpTime;
import static com.my.adpoymer.view.NativeBannerView.setUpX;
import static com.my.adpoymer.view.NativeBannerView.setUpY;

public class WTouchTrackerAlt implements View.OnTouchListener {
  /**
   * The banner whose stored touch fields this listener overwrites.
   */
  public final NativeBannerView holder;

  public WTouchTrackerAlt(NativeBannerView holder) {
    this.holder = holder;
  }

  @Override public boolean onTouch(View v, MotionEvent event) {
    final int action = event.getAction();
    switch (action) {
      // A down event replaces all four down coordinates and the down time. The previous up values
      // stay until the next up event.
      case MotionEvent.ACTION_DOWN:
        setDownX(holder, event.getX());
        setDownRawX(holder, event.getRawX());
        setDownY(holder, event.getY());
        setDownRawY(holder, event.getRawY());
        // Wall-clock milliseconds, comparable with the up time stored on release.
        setDownTime(holder, System.currentTimeMillis());
        break;
      case MotionEvent.ACTION_UP:
        setUpX(holder, event.getX());
        setUpRawX(holder, event.getRawX());
        setUpY(holder, event.getY());
        setUpRawY(holder, event.getRawY());
        setUpTime(holder, System.currentTimeMillis());
        break;
      default:
        break;
    }
    // Returning false leaves the event for the view itself, so clicks are still delivered.
    return false;
  }
}
