package com.my.adpoymer.adapter;

import com.my.adpoymer.interfaces.AdCloseListener;

public class CloseListener2 implements AdCloseListener {
    public final BannerAdListenerAdapter owner;

    public CloseListener2(BannerAdListenerAdapter bannerAdListenerAdapter) {
        this.owner = bannerAdListenerAdapter;
    }

    @Override
    public void onAdClose(String str) {
    }
}
