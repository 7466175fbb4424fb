/*
 * Records where and when a touch went down and came up on a splash view. It stores view-relative
 * and screen coordinates, plus wall-clock times, into the SplashAdView so later click reports can
 * read them.
 */
package com.my.adpoymer.view;

import android.view.MotionEvent;
import android.view.View;

public class DbTouchTracker implements View.OnTouchListener {
  public final SplashAdView owner;

  public DbTouchTracker(SplashAdView owner) {
    this.owner = owner;
  }

  @Override public boolean onTouch(View v, MotionEvent event) {
    final int what = event.getAction();
    switch (what) {
      case MotionEvent.ACTION_DOWN:
        SplashAdView.setDownX(owner, event.getX());
        SplashAdView.setDownRawX(owner, event.getRawX());
        SplashAdView.setDownY(owner, event.getY());
        SplashAdView.setDownRawY(owner, event.getRawY());
        // Wall-clock milliseconds, so the stored up time minus the down time gives the press
        // length.
        SplashAdView.setDownTime(owner, System.currentTimeMillis());
        break;
      case MotionEvent.ACTION_UP:
        SplashAdView.setUpX(owner, event.getX());
        SplashAdView.setUpRawX(owner, event.getRawX());
        SplashAdView.setUpY(owner, event.getY());
        SplashAdView.setUpRawY(owner, event.getRawY());
        SplashAdView.setUpTime(owner, System.currentTimeMillis());
        break;
      // Move, cancel and secondary-pointer actions change nothing, so the up fields can still hold
      // an earlier tap.
      default:
        break;
    }
    // Returning false leaves the event unconsumed, so the view's own click handling still runs.
    return false;
  }
}
