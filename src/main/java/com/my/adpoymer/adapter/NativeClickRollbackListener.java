/*
 * Close callback for a rollback request started by a native express ad click; onAdClose does
 * nothing with its message.
 */
package com.my.adpoymer.adapter;

import com.my.adpoymer.interfaces.AdCloseListener;

public class NativeClickRollbackListener implements AdCloseListener {
    public final NativeExpressAdListener owner;

    public NativeClickRollbackListener(NativeExpressAdListener nativeExpressAdListener) {
        owner = nativeExpressAdListener;
    }

    @Override
    public void onAdClose(String message) {

    }
}
