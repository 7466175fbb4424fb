/*
 * Relays NativeADEventListener callbacks for an insert ad to tagged reporting and the host
 * listener. Exposure reports code 2, calls onAdDisplay and logs a marker line, without setting the
 * owner's bound flag. An error reports code 1 with a tag from TextHelper.getError and tells no
 * listener. A click reports code 3, dismisses any popup and calls onAdClick.
 */
package com.my.adpoymer.view;

import app.text.TextHelper;
import com.my.adpoymer.util.Logger2;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

public class SafeNativeEventListener implements NativeADEventListener {
    public final InsertAdView2 owner;

    public SafeNativeEventListener(InsertAdView2 owner) {
        this.owner = owner;
    }

    @Override
    public void onADExposed() {
        // 广点通广告曝光
        AdViewHelper.reportAdEventWithTag(InsertAdView2.getAppContext(this.owner), InsertAdView2.getAdData(this.owner), 2, "0", null);
        InsertAdView2.getListener(this.owner).onAdDisplay("");
        // The log line runs after onAdDisplay, so it is skipped if that call throws.
        Logger2.logInfo("-------onADExposed----");
    }

    @Override
    public void onADStatusChanged() {
        // 广点通广告状态变化
    }

    @Override
    public void onADError(AdError arg0) {
        StringBuilder err = TextHelper.newBuilderWith("");
        // 广点通广告报错
        AdViewHelper.reportAdEventWithTag(InsertAdView2.getAppContext(this.owner), InsertAdView2.getAdData(this.owner), 1, TextHelper.getError(arg0, err), null);
    }

    @Override
    public void onADClicked() {
        // 广点通广告点击
        try {
            // An exception at any step is printed and swallowed, and the later steps in the block
            // are skipped. Exposure has no such guard.
            AdViewHelper.reportAdEventWithTag(InsertAdView2.getAppContext(this.owner), InsertAdView2.getAdData(this.owner), 3, "0", null);
            if (InsertAdView2.getPopupWindow(this.owner) != null) {
                InsertAdView2.getPopupWindow(this.owner).dismiss();
            }
            InsertAdView2.getListener(this.owner).onAdClick("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
