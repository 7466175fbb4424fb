/*
 * Callback for an ad being closed, with a message string.
 */
package com.my.adpoymer.interfaces;

public interface AdCloseListener {
    void onAdClose(String msg);
}
