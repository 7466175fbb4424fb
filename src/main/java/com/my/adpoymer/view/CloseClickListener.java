/*
 * On every click, calls RecommendAdView.closeAd on the RecommendAdView given at construction,
 * ignoring which view was clicked.
 */
package com.my.adpoymer.view;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final RecommendAdView target;

    public CloseClickListener(RecommendAdView target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        RecommendAdView.closeAd(target);
    }

}
