/*
 * Runs one auto-play tick for the pager. It advances the pager in its current direction only while
 * the pager is attached, shown and the app is in the foreground.
 */
package com.my.adpoymer.view;

import com.my.adpoymer.config.ActivityLifecycleTracker;

public class BannerAutoPlayTask implements Runnable {

    public final AutoPlayViewPager pager;

    public BannerAutoPlayTask(AutoPlayViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        if (pager.isAttachedToWindow() && pager.isShown() && ActivityLifecycleTracker.isForeground()) {
            // The turning flag gates advancing; when it is false this tick neither advances nor
            // stops the pager.
            if (pager.turning) {
                pager.play(pager.direction);
            }
        } else {
            pager.stop();
            // After stopping, re-posts the pager's isShowBannerTask on the pager's queue with a
            // 500 ms delay.
            pager.postDelayed(pager.isShowBannerTask, 500L);
        }
    }
}
