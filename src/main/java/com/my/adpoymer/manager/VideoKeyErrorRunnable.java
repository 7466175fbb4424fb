/*
 * Reports a configuration error for one video ad slot: when run, it looks up that key's listener
 * in the VideoManager and fails it with the config message followed by a fixed hint.
 */
package com.my.adpoymer.manager;

import com.my.adpoymer.model.ConfigResponse;

/**
 * key错误
 */
public class VideoKeyErrorRunnable implements Runnable {

    public final VideoManager manager;
    public final String key;
    public final ConfigResponse config;
    public VideoKeyErrorRunnable(VideoManager manager, String key, ConfigResponse config){
        this.manager = manager;
        this.key = key;
        this.config = config;
    }

    @Override
    public void run() {
        manager.videoListenerList.get(key).onAdFailed(config.getMessage() + ",请检查key是否配置正确");
    }
}
