/*
 * Implements AdCloseListener for an InterstitialListener owner; its onAdClose ignores the code and
 * does nothing.
 */
package com.my.adpoymer.adapter;

import com.my.adpoymer.interfaces.AdCloseListener;

public class AdCloseListenerAdapter implements AdCloseListener {
    public final InterstitialListener owner;

    public AdCloseListenerAdapter(InterstitialListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClose(String adCode) {

    }
}
