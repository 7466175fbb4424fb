/*
 * Floating-window ad callbacks; only failure carries a message.
 */
package com.my.adpoymer.interfaces;

public interface FloatWinListener {
    void onAdReceived();

    void onAdFailed(String msg);

    void onAdClick();

    void onAdDisplay();

    void onADClosed();
}
