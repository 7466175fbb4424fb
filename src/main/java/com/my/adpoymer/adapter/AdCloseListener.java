/*
 * Wraps a BannerAdListener in the close-listener interface; onAdClose accepts a reason string and
 * takes no action.
 */
package com.my.adpoymer.adapter;

public class AdCloseListener implements com.my.adpoymer.interfaces.AdCloseListener {
    public final BannerAdListener bannerAdListener;

    public AdCloseListener(BannerAdListener bannerAdListener) {
        this.bannerAdListener = bannerAdListener;
    }

    @Override
    public void onAdClose(String reason) {

    }
}
