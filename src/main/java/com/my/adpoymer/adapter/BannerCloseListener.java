package com.my.adpoymer.adapter;

import com.my.adpoymer.interfaces.AdCloseListener;

/**
 * 描述：横幅回滚请求的关闭回调
 */
public class BannerCloseListener implements AdCloseListener {
    public final BannerAdForwarder bannerCallback;

    public BannerCloseListener(BannerAdForwarder bannerCallback) {
        this.bannerCallback = bannerCallback;
    }

    @Override
    public void onAdClose(String msg) {
    }
}
