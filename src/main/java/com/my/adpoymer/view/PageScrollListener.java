/*
 * Pauses the banner pager's auto-play while the user drags it and restarts the timer once
 * scrolling settles.
 */
package com.my.adpoymer.view;

public class PageScrollListener implements LazyViewPager.PageChangeListener {
    public final NativeAdView owner;

    public PageScrollListener(NativeAdView nativeAdView){
        this.owner = nativeAdView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 restarts the timer and state 1 stops it; any other state leaves the timer as it
        // is. Since start first cancels a pending post, repeated idle states keep only one switch
        // queued.
        if(state==0)
         NativeAdView.getBannerHolder(owner).pager.start();
        else if (state == 1) {
            NativeAdView.getBannerHolder(owner).pager.stop();
        }
    }
}
