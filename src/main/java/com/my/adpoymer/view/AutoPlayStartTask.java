/*
 * Starts a pager's auto-play once it is attached, shown and the app is in the foreground; until
 * then it retries every 500 ms through the pager's isShowBannerTask.
 */
package com.my.adpoymer.view;

import com.my.adpoymer.config.ActivityLifecycleTracker;

/**
 * 定时开始轮播
 */
public class AutoPlayStartTask implements Runnable {
    public final AutoPlayViewPager pager;

    public AutoPlayStartTask(AutoPlayViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        if (pager.isAttachedToWindow() && ActivityLifecycleTracker.isForeground() && pager.isShown()) {
            pager.removeCallbacks(pager.isShowBannerTask);
            pager.start();
        } else {
            pager.postDelayed(pager.isShowBannerTask, 500);
        }
    }
}
