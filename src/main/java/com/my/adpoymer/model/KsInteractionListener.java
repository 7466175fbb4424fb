/*
 * Handles Kuaishou native ad interaction callbacks for one NativeAdDataImpl. A show reports code 2
 * and tells the app's listener of the exposure; a click tells the listener, reports code 3 and may
 * start a _rollback request. It keeps its own context, the one passed to bindAdToView when it was
 * created, instead of reading the owner's.
 */
package com.my.adpoymer.model;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;
import com.my.adpoymer.adapter.AdRequestHandler;
import com.my.adpoymer.util.AdRequestChecker;
import com.my.adpoymer.util.Logger2;
import com.my.adpoymer.view.AdViewHelper;

public class KsInteractionListener implements KsNativeAd.AdInteractionListener {
    public final NativeAdDataImpl owner;
    public final Context context;

    public KsInteractionListener(NativeAdDataImpl owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onAdClicked(View view, KsNativeAd ksNativeAd) {
        if (NativeAdDataImpl.getListener(owner) != null) {
            NativeAdDataImpl.getListener(owner).onADClicked();
        }
        AdViewHelper.reportAdEventWithTag(this.context, NativeAdDataImpl.getAdConfig(owner), 3, "0", null);
        // Same rollback rule as the GDT and GM listeners: pis must be 1 and RollbackChecker must
        // accept pisp and the ad space id.
        if (NativeAdDataImpl.getAdConfig(owner).getPis() == 1 && AdRequestChecker.RollbackChecker.check(this.context, NativeAdDataImpl.getAdConfig(owner).getPisp(), NativeAdDataImpl.getAdConfig(owner).getAdSpaceId())) {
            new AdRequestHandler(this.context, "_rollback", NativeAdDataImpl.getAdConfig(owner), new KsCloseListener(this));
        }
    }


    @Override
    public void onDownloadTipsDialogShow() {
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
    }

    @Override
    public void onAdShow(KsNativeAd ksNativeAd) {
        AdViewHelper.reportAdEventWithTag(context, NativeAdDataImpl.getAdConfig(owner), 2, "0", null);
        Logger2.logInfo("show3");
        if (NativeAdDataImpl.getListener(owner) != null) {
            NativeAdDataImpl.getListener(owner).onADExposed();
        }
    }

    @Override
    public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
        // Returns false and does not use the passed click listener; the dialog show and dismiss
        // callbacks above do nothing.
        return false;
    }
}
