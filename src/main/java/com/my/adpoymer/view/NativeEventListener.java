/*
 * Relays NativeADEventListener callbacks for an insert ad to tagged event reporting and the host
 * listener. Exposure reports code 2, marks the owner bound and calls onAdDisplay. An error reports
 * code 1 with a tag built by TextHelper.getError. A click reports code 3, dismisses any popup
 * window, then calls onAdClick.
 */
package com.my.adpoymer.view;

import app.text.TextHelper;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

// 广告事件回调
public class NativeEventListener implements NativeADEventListener {
    public final InsertAdView2 owner;

    public NativeEventListener(InsertAdView2 owner) {
        this.owner = owner;
    }

    @Override
    public void onADExposed() {
        // 广点通广告曝光
        AdViewHelper.reportAdEventWithTag(InsertAdView2.getAppContext(this.owner), InsertAdView2.getAdData(this.owner), 2, "0", null);
        // The bound flag is set after reporting, so a report that throws leaves it unset.
        InsertAdView2.setBound(this.owner, true);
        InsertAdView2.getListener(this.owner).onAdDisplay("");
    }

    @Override
    public void onADStatusChanged() {
        // 广点通广告状态变化
    }

    /**
     * Errors are only reported; the host listener is not told, and the ad stays as it is.
     */
    @Override
    public void onADError(AdError arg0) {
        StringBuilder err = TextHelper.newBuilderWith("");
        // 广点通广告报错
        AdViewHelper.reportAdEventWithTag(InsertAdView2.getAppContext(this.owner), InsertAdView2.getAdData(this.owner), 1, TextHelper.getError(arg0, err), null);
    }

    @Override
    public void onADClicked() {
        // 广点通广告被点击
        AdViewHelper.reportAdEventWithTag(InsertAdView2.getAppContext(this.owner), InsertAdView2.getAdData(this.owner), 3, "0", null);
        if (InsertAdView2.getPopupWindow(this.owner) != null) {
            InsertAdView2.getPopupWindow(this.owner).dismiss();
        }
        InsertAdView2.getListener(this.owner).onAdClick("");
    }
}
