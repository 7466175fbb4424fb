/*
 * Starts or stops the owner's play task player as the pager's scroll state changes. Page scroll
 * and page selection events are ignored.
 */
package com.my.adpoymer.view;

public class PageScrollListener2 implements LazyViewPager.PageChangeListener {
    public final NativeAdView owner;

    public PageScrollListener2(NativeAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float v, int i1) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 starts the player and state 1 stops it; any other state leaves it as it is. The
        // play task must exist, or this throws.
        if (state == 0) {
            NativeAdView.getPlayTask(this.owner).player.start();
        } else if (state == 1) {
            NativeAdView.getPlayTask(this.owner).player.stop();
        }
    }
}
