/*
 * Ad callbacks for received, displayed, clicked, dismissed or failed, each with a message.
 */
package com.my.adpoymer.interfaces;

public interface InsertListener {
    void onAdReceived(String msg);

    void onAdDisplay(String msg);

    void onAdClick(String msg);

    void onAdDismiss(String msg);

    void onAdFailed(String msg);
}
