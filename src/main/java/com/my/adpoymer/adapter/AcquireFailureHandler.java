/*
 * Reports a failed ad acquisition for its MyAdapter, then has an AdFailureNotifier tell the
 * adapter's listener on the UI thread.
 */
package com.my.adpoymer.adapter;

import android.app.Activity;

import app.text.TextHelper;

import com.my.adpoymer.callback.DisplayListener;
import com.my.adpoymer.model.ClientParam;

/**
 * 获取广告失败处理器
 * 处理广告获取失败的情况
 */
public class AcquireFailureHandler implements DisplayListener {

    public final MyAdapter owner;

    public AcquireFailureHandler(MyAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(String str) {

        // The failure message comes from str through TextHelper.buildString. The cast below needs
        // the owner's context to be an Activity.
        owner.reportStatistics(ClientParam.StatisticsType.fl, MyAdapter.getCurrentAd(owner),TextHelper.buildString(str, ""),null);
        ((Activity) owner.context).runOnUiThread(new AdFailureNotifier(this));
    }
}
