/*
 * Close callback handed to the rollback AdRequestHandler; onAdClose ignores its message, so that
 * ad closing triggers nothing.
 */
package com.my.adpoymer.manager;

import com.my.adpoymer.interfaces.AdCloseListener;

public class AdCloseCallback implements AdCloseListener {
    public final AdClickListener owner;

    public AdCloseCallback(AdClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClose(String msg) {

    }
}
