package com.my.adpoymer.model;

import com.my.adpoymer.interfaces.AdCloseListener;

/**
 * Passed to AdRequestHandler after a click. onAdClose ignores its message.
 */
public class KsCloseListener implements AdCloseListener {
    public final KsInteractionListener listener;

    public KsCloseListener(KsInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClose(String message) {
    }
}
