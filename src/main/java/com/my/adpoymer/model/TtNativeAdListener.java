/*
 * Handles GM mediation native ad show and click callbacks for one NativeAdDataImpl and is
 * registered by setNativeInfoListener on csjjuhezxr. A show reports code 2 and then notifies the
 * app listener; a click notifies first, reports code 3 and may start a _rollback request.
 */
package com.my.adpoymer.model;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;
import com.my.adpoymer.adapter.AdRequestHandler;
import com.my.adpoymer.util.AdRequestChecker;
import com.my.adpoymer.util.Logger2;
import com.my.adpoymer.view.AdViewHelper;

public class TtNativeAdListener implements GMNativeAdListener {
    public final NativeAdDataImpl owner;
    public TtNativeAdListener(NativeAdDataImpl owner){
        this.owner = owner;
    }

    @Override
    public void onAdShow() {
        // Report first, then the null-guarded listener.
        AdViewHelper.reportAdEventWithTag(NativeAdDataImpl.getContext(owner), NativeAdDataImpl.getAdConfig(owner), 2, "0", null);
        Logger2.logInfo("showt");
        if (NativeAdDataImpl.getListener(owner) != null) {
            NativeAdDataImpl.getListener(owner).onADExposed();
        }
    }

    @Override
    public void onAdClick() {
        if (NativeAdDataImpl.getListener(owner) != null) {
            NativeAdDataImpl.getListener(owner).onADClicked();
        }
        AdViewHelper.reportAdEventWithTag(NativeAdDataImpl.getContext(owner), NativeAdDataImpl.getAdConfig(owner), 3, "0", null);
        // Rollback needs pis equal to 1 and RollbackChecker accepting pisp and the ad space id.
        // The TtCloseListener passed along holds a reference back to this listener.
        if (NativeAdDataImpl.getAdConfig(owner).getPis() == 1 && AdRequestChecker.RollbackChecker.check(NativeAdDataImpl.getContext(owner), NativeAdDataImpl.getAdConfig(owner).getPisp(), NativeAdDataImpl.getAdConfig(owner).getAdSpaceId())) {
            new AdRequestHandler(NativeAdDataImpl.getContext(owner), "_rollback", NativeAdDataImpl.getAdConfig(owner), new TtCloseListener(this));
        }
    }
}
