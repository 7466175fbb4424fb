/*
 * When run, fails the video listener registered under key in the VideoManager with a fixed
 * load-failure message.
 */
package com.my.adpoymer.manager;

/**
 * 广告资源加载失败
 */
public class VideoLoadErrorRunnable implements Runnable {
    public final VideoManager manager;
    public final String key;

    public VideoLoadErrorRunnable(VideoManager manager,String key){
        this.manager = manager;
        this.key = key;
    }

    @Override
    public void run() {
        manager.videoListenerList.get(key).onAdFailed("加载失败");
    }
}
