/*
 * The close callback for interstitial rollback requests from InterstitialFullAdListenerAdapter;
 * onAdClose ignores the event.
 */
package com.my.adpoymer.adapter;

import com.my.adpoymer.interfaces.AdCloseListener;

/**
 * 插屏广告防回传关闭监听器
 * 处理插屏广告关闭事件
 */
public class InterstitialRollbackCloseListener implements AdCloseListener {

    public final InterstitialFullAdListenerAdapter owner;

    public InterstitialRollbackCloseListener(InterstitialFullAdListenerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClose(String errorMsg) {

    }
}
