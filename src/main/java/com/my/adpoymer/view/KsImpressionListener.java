/*
 * Handles KsNativeAd interaction callbacks for a RollAdView. A click reports event code 3 first
 * and then dismisses the popup and calls onAdClose, which is the reverse of KsDialogAdListener's
 * order. A show reports event code 20 and increments a per-ad-space exposure counter kept through
 * SpUtil. The download dialog and tip dialog callbacks are left empty.
 */
package com.my.adpoymer.view;

import android.content.DialogInterface;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;
import com.my.adpoymer.util.SpUtil;

import app.text.TextHelper;

public class KsImpressionListener implements KsNativeAd.AdInteractionListener {

    public final RollAdView host;

    public KsImpressionListener(RollAdView host) {
        this.host = host;
    }

    @Override
    public void onAdClicked(View view, KsNativeAd ksNativeAd) {
        AdViewHelper.reportAdEventWithTag(RollAdView.getContext(host), RollAdView.getAdData(host), 3, "0", null);
        if (RollAdView.getPopup(host) != null) {
            RollAdView.getPopup(host).dismiss();
        }
        RollAdView.getListener(host).onAdClose("");
    }

    @Override
    public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
        return false;
    }

    @Override
    public void onAdShow(KsNativeAd ksNativeAd) {
        // Reporting comes first; the next statement reads the counter under "rollc" plus the space
        // id, adds one and writes it back, so for space id 42 a stored 2 under key rollc42 becomes
        // 3.
        AdViewHelper.reportAdEventWithTag(RollAdView.getContext(host), RollAdView.getAdData(host), 20, "0", null);
        // Count this exposure for the ad space
        SpUtil.putInt2(RollAdView.getContext(host), TextHelper.newBuilderWith("rollc").append(RollAdView.getAdData(host).getSpaceId()).toString(), SpUtil.getInt2(RollAdView.getContext(host), TextHelper.newBuilderWith("rollc").append(RollAdView.getAdData(host).getSpaceId()).toString()) + 1);
    }

    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }
}
