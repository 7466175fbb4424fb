/*
 * Root view click listener that RecommendAdImageLoadCallback sets for ad types other than "zxr"
 * and "kuaishouzxr". For "myzxr" it first calls AdInfo.reportClick. It then notifies the listener
 * and reports the click as code 3, with the press duration and the root view.
 */
package com.my.adpoymer.view;

import android.view.View;

import com.my.adpoymer.model.AdInfo;

public class RecommendAdClickListener implements View.OnClickListener {
    public final RecommendAdImageLoadCallback viewHolder;

    public RecommendAdClickListener(RecommendAdImageLoadCallback viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        // There is no fast-click filter in this path, so each click on a "myzxr" ad reaches
        // reportClick. A null ad type would throw.
        if (RecommendAdView.getAdType(viewHolder.viewHolder).equals("myzxr")) {
            ((AdInfo) RecommendAdView.getAdData(viewHolder.viewHolder)).reportClick(RecommendAdView.getContext(viewHolder.viewHolder),view,RecommendAdView.getDownX(viewHolder.viewHolder),RecommendAdView.getDownY(viewHolder.viewHolder),RecommendAdView.getUpX(viewHolder.viewHolder),RecommendAdView.getUpY(viewHolder.viewHolder));
        }
        // The listener is told for every type, including types with no reportClick call.
        RecommendAdView.getListener(viewHolder.viewHolder).onAdClick();
        // Elapsed time is up time minus down time from RecommendAdView. A press at 2000 and a
        // release at 2120 give 120.
        AdViewHelper.reportAdClick(RecommendAdView.getContext(viewHolder.viewHolder),RecommendAdView.getAdModel(viewHolder.viewHolder),3,0,RecommendAdView.getDownX(viewHolder.viewHolder),RecommendAdView.getDownY(viewHolder.viewHolder),RecommendAdView.getUpX(viewHolder.viewHolder),RecommendAdView.getUpY(viewHolder.viewHolder),RecommendAdView.getDownRawX(viewHolder.viewHolder),RecommendAdView.getDownRawY(viewHolder.viewHolder),RecommendAdView.getUpRawX(viewHolder.viewHolder),RecommendAdView.getUpRawY(viewHolder.viewHolder), RecommendAdView.getUpTime(viewHolder.viewHolder)- RecommendAdView.getDownTime(viewHolder.viewHolder),RecommendAdView.getRootView(viewHolder.viewHolder));
    }
}
