/*
 * Receives close events for an InsertAdForwarder. onAdClose takes no action, and the stored
 * forwarder is not read here.
 */
package com.my.adpoymer.adapter;

import com.my.adpoymer.interfaces.AdCloseListener;

public class CloseListener implements AdCloseListener {

    public final InsertAdForwarder adapter;

    public CloseListener(InsertAdForwarder insertAdForwarder) {
        this.adapter = insertAdForwarder;
    }

    @Override
    public void onAdClose(String result) {
    }
}
