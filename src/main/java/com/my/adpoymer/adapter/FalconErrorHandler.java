/*
 * A DisplayListener for FalconAd. A failure reports fl with the error text, then posts
 * AdFailureTask to the UI thread, which needs loader.context to be an Activity.
 */
package com.my.adpoymer.adapter;

import android.app.Activity;

import app.text.TextHelper;

import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.callback.DisplayListener;

public class FalconErrorHandler implements DisplayListener {
    public final FalconAd loader;

    public FalconErrorHandler(FalconAd loader) {
        this.loader = loader;
    }

    @Override
    public void onFailure(String error) {
        loader.reportStatistics(ClientParam.StatisticsType.fl, FalconAd.getAdInfo(loader), TextHelper.buildString(error, ""), null);
        ((Activity) loader.context).runOnUiThread(new AdFailureTask(this));
    }
}
