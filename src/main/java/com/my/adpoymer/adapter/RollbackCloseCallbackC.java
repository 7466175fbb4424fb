/*
 * Close listener that holds a KsNativeItemListener. onAdClose does nothing, and the listener is
 * only kept as a reference.
 */
package com.my.adpoymer.adapter;

import com.my.adpoymer.interfaces.AdCloseListener;

public class RollbackCloseCallbackC implements AdCloseListener {
    public final KsNativeItemListener owner;

    public RollbackCloseCallbackC(KsNativeItemListener ksNativeItemListener) {
        this.owner = ksNativeItemListener;
    }

    @Override
    public void onAdClose(String adNameVersion) {

    }
}
