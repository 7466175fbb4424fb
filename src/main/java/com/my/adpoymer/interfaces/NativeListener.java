package com.my.adpoymer.interfaces;

import android.view.View;

import java.util.List;

public interface NativeListener {
    /** Self-render ads: a list of MyNativeAdData. */
    void onAdReceived(List list);

    /** Template ads: the ad views to add to the page. */
    void OnAdViewReceived(List<? extends View> views);

    void onADClosed(View view);

    void onAdClick();

    void onAdDisplay();

    void onAdFailed(String msg);
}
