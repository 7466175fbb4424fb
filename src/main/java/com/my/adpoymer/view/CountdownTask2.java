package com.my.adpoymer.view;

import android.app.Activity;

import static com.my.adpoymer.view.RecommendAdView.getContext;

public class CountdownTask2 implements Runnable {
    public final RecommendAdView view;

    public CountdownTask2(RecommendAdView view) {
        this.view = view;
    }

    @Override
    public void run() {
        ((Activity) getContext(view)).runOnUiThread(new SkipCountdownTask3(this));
    }
}
