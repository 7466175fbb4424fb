/*
 * Close listener bound to a NativeAdCallback kept in owner; onAdClose does nothing with its
 * argument.
 */
package com.my.adpoymer.adapter;

import com.my.adpoymer.interfaces.AdCloseListener;

public class NativeAdClickRollbackListener implements AdCloseListener {
    public final NativeAdCallback owner;

    public NativeAdClickRollbackListener(NativeAdCallback nativeAdCallback) {
        this.owner = nativeAdCallback;
    }

    @Override
    public void onAdClose(String str) {
    }
}
