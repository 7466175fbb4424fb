/*
 * Banner callbacks from ready through display, click and close, plus failure, each with a message.
 */
package com.my.adpoymer.interfaces;

public interface BannerListener {
    void onAdReady(String msg);

    void onAdDisplay(String msg);

    void onAdClick(String msg);

    void onAdClose(String msg);

    void onAdFailed(String msg);
}
