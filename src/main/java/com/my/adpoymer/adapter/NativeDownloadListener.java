/*
 * Each download state except idle writes one info line naming the app. Only the active state logs
 * progress, as currBytes/totalBytes. Nothing here changes the ad or notifies a listener, so these
 * callbacks do not affect the load flow.
 */
package com.my.adpoymer.adapter;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.my.adpoymer.util.Logger2;

/**
 * Follows the app download of a Pangle ad whose interaction type is download (4). The SDK runs
 * the download itself; the states are only logged.
 */
public class NativeDownloadListener implements TTAppDownloadListener {
    public final ToutiaoAdLoader adLoader;

    public NativeDownloadListener(ToutiaoAdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // For example, 512 of 2048 bytes for an app named Demo logs "download active Demo
        // 512/2048".
        Logger2.logInfo("download active " + appName + " " + currBytes + "/" + totalBytes);
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        Logger2.logInfo("download paused " + appName);
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        Logger2.logInfo("download failed " + appName);
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        Logger2.logInfo("download finished " + appName);
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        Logger2.logInfo("installed " + appName);
    }
}
