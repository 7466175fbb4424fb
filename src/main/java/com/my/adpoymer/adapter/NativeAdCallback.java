/*
 * Listener handed to each template NativeAdView2 built by NativeLoadListener. It forwards display,
 * click, close and failure events to the splash adapter's nativeListener and ignores both received
 * callbacks.
 */
package com.my.adpoymer.adapter;

import android.view.View;

import com.my.adpoymer.interfaces.NativeListener;
import com.my.adpoymer.util.AdRequestChecker.RollbackChecker;

import java.util.List;

public class NativeAdCallback implements NativeListener {
    public final NativeLoadListener owner;

    public NativeAdCallback(NativeLoadListener nativeLoadListener) {
        this.owner = nativeLoadListener;
    }

    @Override
    public void onAdDisplay() {
        this.owner.owner.nativeListener.onAdDisplay();
    }

    @Override
    public void onAdClick() {
        NativeLoadListener nativeLoadListener = this.owner;
        nativeLoadListener.owner.nativeListener.onAdClick();
        // After the click is forwarded, a rollback request is sent only when the config's getPis()
        // is 1 and RollbackChecker.check accepts its getPisp() for this posId. The
        // AdRequestHandler is created and not stored.
        if (this.owner.adData.getPis() != 1 || !RollbackChecker.check(this.owner.owner.context, this.owner.adData.getPisp(), this.owner.owner.posId)) {
            return;
        }
        new AdRequestHandler(this.owner.owner.context, "_rollback", this.owner.adData, new NativeAdClickRollbackListener(this));
    }

    @Override
    public void onADClosed(View view) {
        this.owner.owner.nativeListener.onADClosed(view);
    }

    @Override
    public void onAdReceived(List list) {
    }

    @Override
    public void OnAdViewReceived(List<? extends View> list) {
    }

    @Override
    public void onAdFailed(String str) {
        this.owner.owner.nativeListener.onAdFailed(str);
    }
}
