/*
 * Runnable built from an ImageLoadCallback that announces the splash ad as received and attaches
 * its root view to the container.
 */
package com.my.adpoymer.view;

import com.my.adpoymer.util.Logger2;

public class DbSplashShowTask implements Runnable {
  public final ImageLoadCallback owner;

  public DbSplashShowTask(ImageLoadCallback owner) {
    this.owner = owner;
  }

  @Override public void run() {
    try {
      SplashAdView.getListener(owner.owner).onAdReceived("");
      // The listener is told first, so it has already fired if addView then throws. Any exception
      // is only logged.
      SplashAdView.getContainer(owner.owner).addView(SplashAdView.getRootView(owner.owner));
    } catch (Exception exception) {
      Logger2.logInfo("loadbitmap addView splashimg exception " + exception);
    }
  }
}
