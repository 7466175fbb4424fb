/*
 * Takes one tick off the host's countdown. Once the count is zero or below, it sends message 1 to
 * the host's handler and stops the host's timer.
 */
package com.my.adpoymer.view;

public class CountdownTask implements Runnable {

    public final SuspensionAdView host;

    public CountdownTask(SuspensionAdView host) {
        this.host = host;
    }

    @Override
    public void run() {
        SuspensionAdView.setCountdown(host, SuspensionAdView.getCountdown(host) - 1);
        // Uses <= 0, so a count that is already at or under zero still ends on this tick.
        if (SuspensionAdView.getCountdown(host) <= 0) {
            host.handler.sendEmptyMessage(1);
            SuspensionAdView.stopTimer(host);
        }
    }
}
