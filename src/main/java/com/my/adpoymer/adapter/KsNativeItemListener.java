/*
 * Forwards per-item native ad events from a KsFeedNativeListener to the KsAdapter's
 * nativeListener. Failure, display and close go through unchanged, and received events are
 * dropped. A click is forwarded first. Then, when the config's pis value is 1 and RollbackChecker
 * approves pisp for this posId, a new AdRequestHandler of type _rollback is started with a
 * RollbackCloseCallbackC.
 */
package com.my.adpoymer.adapter;

import android.view.View;

import com.my.adpoymer.interfaces.NativeListener;
import com.my.adpoymer.util.AdRequestChecker.RollbackChecker;

import java.util.List;

public class KsNativeItemListener implements NativeListener {

    public final KsFeedNativeListener loadListener;

    public KsNativeItemListener(KsFeedNativeListener nativeLoadListener2) {
        this.loadListener = nativeLoadListener2;
    }

    @Override
    public void onAdReceived(List list) {

    }

    @Override
    public void OnAdViewReceived(List<? extends View> list) {

    }

    @Override
    public void onAdFailed(String s) {
        this.loadListener.adapter.nativeListener.onAdFailed(s);
    }

    @Override
    public void onAdClick() {
        this.loadListener.adapter.nativeListener.onAdClick();

        // The click is reported to the outer listener whether or not the rollback request starts.
        if (KsAdapter.getAdModel(this.loadListener.adapter).getPis() == 1) {
            if (RollbackChecker.check(this.loadListener.adapter.context, KsAdapter.getAdModel(this.loadListener.adapter).getPisp(), this.loadListener.adapter.posId)) {
                //请求二跳链接
                new AdRequestHandler(this.loadListener.adapter.context, "_rollback", KsAdapter.getAdModel(this.loadListener.adapter), new RollbackCloseCallbackC(this));
            }
        }
    }

    @Override
    public void onAdDisplay() {
        this.loadListener.adapter.nativeListener.onAdDisplay();
    }

    @Override
    public void onADClosed(View ad) {
        this.loadListener.adapter.nativeListener.onADClosed(ad);
    }
}
