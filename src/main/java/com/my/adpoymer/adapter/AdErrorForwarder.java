package com.my.adpoymer.adapter;

import app.text.TextHelper;

import com.my.adpoymer.callback.DisplayListener;
import com.my.adpoymer.model.ClientParam;

public class AdErrorForwarder implements DisplayListener {
    public final SplashAdapter request;

    public AdErrorForwarder(SplashAdapter request) {
        this.request = request;
    }

    @Override
    public void onFailure(String s) {
        this.request.reportStatistics(ClientParam.StatisticsType.fl, SplashAdapter.getMyZxrItem(this.request), TextHelper.buildString(s, ""), this.request.container);
    }
}
