/*
 * Bridges the bytedance msdk dislike callback for one native ad. Picking a dislike reason closes
 * the ad through the adapter's native listener, passing the ad's express view. Cancel, refuse and
 * show are ignored.
 */
package com.my.adpoymer.adapter;

import androidx.annotation.Nullable;

import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;

public class DislikeListener implements GMDislikeCallback {
    public final GMNativeAd nativeAd;
    public final CsjAdapter owner;

    public DislikeListener(CsjAdapter csjAdapter, GMNativeAd gMNativeAd) {
        this.owner = csjAdapter;
        this.nativeAd = gMNativeAd;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onRefuse() {
    }

    @Override
    public void onSelected(int i, @Nullable String str) {
        this.owner.nativeListener.onADClosed(this.nativeAd.getExpressView());
    }

    @Override
    public void onShow() {
    }
}
