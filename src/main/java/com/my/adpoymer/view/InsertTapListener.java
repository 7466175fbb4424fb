/*
 * Click handler for a NativeAdView with the same flow as InsertItemClickListener. Only the "myzxr"
 * type notifies onAdClick and reports to its AdInfo, and only when AdCheckUtil does not flag the
 * click as too fast. Every type then reports event 3 and calls dismiss2.
 */
package com.my.adpoymer.view;

import android.view.View;

import com.my.adpoymer.model.AdInfo;
import com.my.adpoymer.util.AdCheckUtil;

public class InsertTapListener implements View.OnClickListener {
    public final NativeAdView item;

    public InsertTapListener(NativeAdView item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (NativeAdView.getAdType(item).equals("myzxr")) {
            if (!AdCheckUtil.isFastClick()) {
                NativeAdView.getListener(item).onAdClick("");
                ((AdInfo) NativeAdView.getAdObject(item)).reportClick(NativeAdView.getContext(item), v, NativeAdView.getDownX(item), NativeAdView.getDownY(item), NativeAdView.getUpX(item), NativeAdView.getUpY(item));
            }
        }
        // Passes the item's ad view and the press duration, which is up time minus down time. For
        // example, 1180 minus 1000 gives 180 ms.
        AdViewHelper.reportAdClick(NativeAdView.getContext(item), NativeAdView.getAdData(item), 3, 0, NativeAdView.getDownX(item), NativeAdView.getDownY(item), NativeAdView.getUpX(item), NativeAdView.getUpY(item), NativeAdView.getDownRawX(item), NativeAdView.getDownRawY(item), NativeAdView.getUpRawX(item), NativeAdView.getUpRawY(item), NativeAdView.getUpTime(item) - NativeAdView.getDownTime(item), NativeAdView.getAdView(item));
        NativeAdView.getTouchTracker(item).dismiss2();
    }
}
