/*
 * Pauses the owning NativeAdView's auto-play task while the pager reports scroll state 1, and
 * restarts it on state 0. Other states, and the scroll and selection callbacks, do nothing.
 */
package com.my.adpoymer.view;

public class PageScrollListener3 implements LazyViewPager.PageChangeListener{

    public final NativeAdView owner;

    public PageScrollListener3(NativeAdView owner){

        this.owner=owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

        if(state==0){
            NativeAdView.getAutoPlayTask(owner).task.start();
        }else if(state==1){
            NativeAdView.getAutoPlayTask(owner).task.stop();
        }
    }
}
