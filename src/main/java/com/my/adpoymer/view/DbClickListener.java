/*
 * Click handler that passes the tap on to SplashAdView.callRelease for the splash view it holds.
 */
package com.my.adpoymer.view;

import android.view.View;

public class DbClickListener implements View.OnClickListener {
  public final SplashAdView owner;

  public DbClickListener(SplashAdView owner) {
    this.owner = owner;
  }

  @Override public void onClick(View v) {
    SplashAdView.callRelease(owner);
  }
}
