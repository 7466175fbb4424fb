/*
 * One UI-thread tick of the splash skip countdown: it resets the skip label text, decrements the
 * host's countdown and closes the ad once the count reaches -1.
 */
package com.my.adpoymer.view;

public class SkipCountdownTask2 implements Runnable {

    public final SplashTimerTask countdownTask;

    public SkipCountdownTask2(SplashTimerTask countdownTask) {
        this.countdownTask = countdownTask;
    }

    @Override
    public void run() {
        SplashAdView3.getSkipText(countdownTask.host).setText("跳过");
        SplashAdView3.decrementCountdown(countdownTask.host);
        // Starting from 5 with the first tick at time zero, the count after each tick goes 4, 3,
        // 2, 1, 0, -1, so the ad closes on the sixth tick, about 5 s in.
        if (SplashAdView3.getCountdown(countdownTask.host) <= -1) {
            SplashAdView3.closeAdFromTimer(countdownTask.host);
        }
    }
}
