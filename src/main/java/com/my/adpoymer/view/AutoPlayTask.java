/*
 * Advances the pager by calling play with its direction field, which is read each time the task
 * runs.
 */
package com.my.adpoymer.view;

/**
 * 自动轮播任务
 */
public class AutoPlayTask implements Runnable {
    public final AutoPlayViewPager pager;

    public AutoPlayTask(AutoPlayViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        pager.play(pager.direction);
    }
}
