package com.my.adpoymer.adapter;

import com.my.adpoymer.interfaces.AdCloseListener;

public class AdCloseListener2 implements AdCloseListener {
    public final NativeAdCallback owner;

    public AdCloseListener2(NativeAdCallback nativeAdCallback) {
        this.owner = nativeAdCallback;
    }

    @Override
    public void onAdClose(String str) {
    }
}
