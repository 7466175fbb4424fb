/*
 * Forwards each interstitial event from a MyAdapter to the adapter's own insert listener
 * unchanged. On a click it also checks the current ad's pis. When pis equals 1 and RollbackChecker
 * allows the pisp value for this position, it issues a rollback request with
 * FalconRollbackCloseListener as the close callback.
 */
package com.my.adpoymer.adapter;

import com.my.adpoymer.interfaces.InsertListener;

/**
 * Falcon广告插屏监听器代理
 * 处理Falcon插屏广告的事件回调和防回传检查
 */
public class FalconInsertListenerDelegate implements InsertListener {

    public final MyAdapter owner;


    public FalconInsertListenerDelegate(MyAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDisplay(String errorMsg) {
        owner.insertListener.onAdDisplay(errorMsg);
    }

    @Override
    public void onAdReceived(String errorMsg) {
        owner.insertListener.onAdReceived(errorMsg);
    }

    @Override
    public void onAdClick(String errorMsg) {
        owner.insertListener.onAdClick(errorMsg);
        // getCurrentAd is read at click time, so the rollback uses whichever ad config is current
        // when the click arrives.
        if(MyAdapter.getCurrentAd(owner).getPis()==1) {
            if(com.my.adpoymer.util.AdRequestChecker.RollbackChecker.check(owner.context,MyAdapter.getCurrentAd(owner).getPisp(), owner.posId)){

                new com.my.adpoymer.adapter.AdRequestHandler(owner.context, "_rollback", MyAdapter.getCurrentAd(owner),new com.my.adpoymer.adapter.FalconRollbackCloseListener(this));
            }
        }
    }

    @Override
    public void onAdDismiss(String errorMsg) {
        owner.insertListener.onAdDismiss(errorMsg);
    }

    @Override
    public void onAdFailed(String errorMsg) {
        owner.insertListener.onAdFailed(errorMsg);
    }
}
