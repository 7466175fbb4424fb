/*
 * Page-change handler for a BannerAdView's LazyViewPager. It pauses and resumes the pager on
 * scroll-state changes, and it binds each ad item the first time its page is selected.
 */
package com.my.adpoymer.view;

public class BannerPageChangeListener implements LazyViewPager.PageChangeListener {
    public final BannerAdView carousel;

    public BannerPageChangeListener(BannerAdView carousel) {
        this.carousel = carousel;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        // State 0 restarts the pager and state 1 stops it; any other state leaves it as is.
        if (arg0 == 0) {
            BannerAdView.getViewPager(carousel).start();
        } else if (arg0 == 1) {
            BannerAdView.getViewPager(carousel).stop();
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        BannerAdView.setCurrentIndex(carousel, position);
        // The page index wraps by the ad count, so with 3 ads page 4 maps to item 1. The
        // visible-map flag is then cleared, so bindAd runs once per item.
        int i = BannerAdView.getCurrentIndex(carousel) % BannerAdView.getAds(carousel).size();
        if (BannerAdView.getVisibleMap(carousel).get(i)) {
            //当均分了ad 后  当被选中的  才进行广告的绑定
            BannerAdView.getItems(carousel).get(i).bindAd();
            BannerAdView.getVisibleMap(carousel).put(i, false);
        }
    }
}
