/*
 * Performs one countdown step on the UI thread. It sets the skip label, lowers the owner's
 * countdown and closes the splash ad once the count reads -1 or lower.
 */
package com.my.adpoymer.view;

// 倒计时每一次执行
public class CountdownTicker implements Runnable {
    public final CountdownStarter owner;

    public CountdownTicker(CountdownStarter countdownStarter) {
        this.owner = countdownStarter;
    }

    @Override
    public void run() {
        SplashAdView2.getCtaView(this.owner.owner).setText("跳过");
        SplashAdView2.decrementCountdown(this.owner.owner);
        // The check uses the value read after decrementCountdown, so a count of exactly 0 keeps
        // the ad open for one more step.
        if (SplashAdView2.getCountdown(this.owner.owner) <= -1) {
            SplashAdView2.closeAd(this.owner.owner);
        }
    }
}
