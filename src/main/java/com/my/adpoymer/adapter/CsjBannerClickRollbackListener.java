/*
 * Close listener bound to a BannerAdListenerAdapter, kept in owner; onAdClose ignores its string
 * and does nothing.
 */
package com.my.adpoymer.adapter;

import com.my.adpoymer.interfaces.AdCloseListener;

public class CsjBannerClickRollbackListener implements AdCloseListener {
    public final BannerAdListenerAdapter owner;

    public CsjBannerClickRollbackListener(BannerAdListenerAdapter bannerAdListenerAdapter) {
        this.owner = bannerAdListenerAdapter;
    }

    @Override
    public void onAdClose(String str) {
    }
}
