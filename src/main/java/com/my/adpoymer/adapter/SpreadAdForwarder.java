package com.my.adpoymer.adapter;

import com.my.adpoymer.interfaces.SpreadListener;
import com.my.adpoymer.model.ClientParam;

public class SpreadAdForwarder implements SpreadListener {
    public final AdLoadTask loadTask;

    public SpreadAdForwarder(AdLoadTask task) {
        this.loadTask = task;
    }

    @Override
    public void onAdReceived(String s) {
    }

    @Override
    public void onAdDisplay(String s) {
        this.loadTask.request.reportStatistics(ClientParam.StatisticsType.im, SplashAdapter.getKsZxrItem(this.loadTask.request), "0", this.loadTask.request.container);
        this.loadTask.request.spreadListener.onAdDisplay("");
    }

    @Override
    public void onAdClose(String s) {
        this.loadTask.request.spreadListener.onAdClose("");
    }

    @Override
    public void onAdFailed(String s) {
    }

    @Override
    public void onAdClick() {
        this.loadTask.request.spreadListener.onAdClick();
    }

    @Override
    public void onSplashClickEyeAnimationFinish() {
    }

    @Override
    public void isSupportSplashClickEye(boolean b) {
    }

    @Override
    public void onADTick(long l) {
    }
}
