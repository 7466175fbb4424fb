/*
 * One tick of the splash skip control on the UI thread: sets the close view's text, decrements the
 * value read by getX and releases the splash once that value is -1 or lower.
 */
package com.my.adpoymer.view;

public class SkipCountdownTask implements Runnable {
    public final SkipCountdownStarter owner;

    public SkipCountdownTask(SkipCountdownStarter skipCountdownStarter) {
        this.owner = skipCountdownStarter;
    }

    @Override
    public void run() {
        // The same fixed text is set on every tick; no number is shown.
        SplashAdView.getCloseView(owner.owner).setText("跳过");
        SplashAdView.decrementX(owner.owner);
        // If getX returns 3 before the first tick, the decrements give 2, 1, 0 and then -1, so
        // callRelease runs on the fourth tick.
        if (SplashAdView.getX(owner.owner) <=-1) {
            SplashAdView.callRelease(owner.owner);
        }
    }
}
