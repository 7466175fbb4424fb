/*
 * Runnable that, when run, passes a fixed Application-to-Activity cast failure message to the
 * stored video listener's onAdFailed, so the caller decides which thread delivers the callback.
 */
package com.my.adpoymer.manager;

import com.my.adpoymer.interfaces.VideoListener;

public class AdFailureNotifier implements Runnable {

    public final VideoManager videoManager;
    public final VideoListener videoListener;

    public AdFailureNotifier(VideoManager videoManager, VideoListener listener) {
        this.videoManager = videoManager;
        this.videoListener = listener;
    }

    @Override
    public void run() {
        videoListener.onAdFailed("android.app.Application cannot be cast to android.app.Activity");
    }
}
