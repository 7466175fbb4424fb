package com.my.adpoymer.model;

import com.my.adpoymer.interfaces.AdCloseListener;

/**
 * Passed to AdRequestHandler after a click. onAdClose ignores its message.
 */
public class TtCloseListener implements AdCloseListener {
    public final TtNativeAdListener listener;

    public TtCloseListener(TtNativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClose(String message) {
    }
}
