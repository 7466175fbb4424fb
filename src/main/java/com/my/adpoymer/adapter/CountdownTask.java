package com.my.adpoymer.adapter;

/**
 * 开屏倒计时任务
 */
public class CountdownTask implements Runnable {
    public final SplashAdLoader adHolder;
    public CountdownTask(SplashAdLoader loader) {
        this.adHolder = loader;
    }
    public void run() {
        // Each run subtracts 10 and picks the best ad again. Starting at 20, the runs leave 10, 0
        // and -10, and only the third one dispatches.
        SplashAdLoader.setRemainTime(this.adHolder, SplashAdLoader.getRemainTime(adHolder) - 10);
        SplashAdLoader.pickBestAdStatic(adHolder);
        if (SplashAdLoader.getRemainTime(adHolder) < 0) {
            SplashAdLoader.dispatchResultStatic(adHolder);
        }

    }
}
