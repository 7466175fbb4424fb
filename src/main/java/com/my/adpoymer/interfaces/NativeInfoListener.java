/*
 * Native ad exposure, click and error callbacks; only the error carries a message.
 */
package com.my.adpoymer.interfaces;

public interface NativeInfoListener {
    void onADExposed();

    void onADClicked();

    void onADError(String msg);
}
