/*
 * Each run takes 10 off the splash adapter's remaining time and asks it to pick the best ad. It
 * dispatches the result once that time drops below zero.
 */
package com.my.adpoymer.adapter;

/**
 * 开屏倒计时任务
 */
public class CountdownTask implements Runnable {
    public final SplashAdapter adHolder;
    public CountdownTask(SplashAdapter loader) {
        this.adHolder = loader;
    }
    public void run() {
        SplashAdapter.setRemainTime(this.adHolder, SplashAdapter.getRemainTime(adHolder) - 10);
        SplashAdapter.pickBestAdStatic(adHolder);
        if (SplashAdapter.getRemainTime(adHolder) < 0) {
            SplashAdapter.dispatchResultStatic(adHolder);
        }

    }
}
