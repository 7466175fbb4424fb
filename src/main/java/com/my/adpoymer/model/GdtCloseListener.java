package com.my.adpoymer.model;

import com.my.adpoymer.interfaces.AdCloseListener;

/**
 * Passed to AdRequestHandler after a click. onAdClose ignores its message.
 */
public class GdtCloseListener implements AdCloseListener {
    public final GdtNativeEventListener listener;

    public GdtCloseListener(GdtNativeEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClose(String message) {
    }
}
