/*
 * Keeps InsertAdView's auto-play and lazy binding in step with the pager. Dragging pauses the
 * timer, returning to idle restarts it, and each selected page stores its position and binds that
 * ad the first time it appears.
 */
package com.my.adpoymer.view;

import androidx.viewpager.widget.ViewPager;

public class InsertPageChangeListener implements LazyViewPager.PageChangeListener {
    public final InsertAdView owner;

    public InsertPageChangeListener(InsertAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        // The settling state matches neither branch and leaves auto-play as it is.
        if (arg0 == ViewPager.SCROLL_STATE_IDLE) {//空闲状态
            owner.resumeAutoPlay();
        } else if (arg0 == ViewPager.SCROLL_STATE_DRAGGING) {//拖动/滑动状态
            owner.pauseAutoPlay();
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        InsertAdView.setCurrentIndex(owner, arg0);
        // The absolute page is reduced to an ad index. For example, page 61 with 3 ads gives index
        // 1.
        int newPosition = InsertAdView.getCurrentIndex(owner) % InsertAdView.getAds(owner).size();
        // A true value means this ad has not been bound yet. After binding it becomes false, so
        // binding happens once.
        if ((Boolean) InsertAdView.getVisibleMap(owner).get(newPosition)) {//判断是否已经请求了

            ((NativeAdView) InsertAdView.getItems(owner).get(newPosition)).bindAd();
            InsertAdView.getVisibleMap(owner).put(newPosition, false);
        }

    }
}
