package com.my.adpoymer.view;

import android.content.DialogInterface;
import android.view.View;

import app.text.TextHelper;
import com.kwad.sdk.api.KsNativeAd;
import com.my.adpoymer.util.SpUtil;

/**
 * 快手原生广告交互监听
 */
public class KsRollAdListener implements KsNativeAd.AdInteractionListener {
    public final RollAdView owner;

    public KsRollAdListener(RollAdView owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleDownloadDialog(DialogInterface.OnClickListener listener) {
        return false;
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
    }

    @Override
    public void onDownloadTipsDialogShow() {
    }

    @Override
    public void onAdClicked(View view, KsNativeAd ksNativeAd) {
        // This matches GdtRollAdListener.onADClicked: report event 3, dismiss the popup if
        // present, then tell the listener the ad closed.
        AdViewHelper.reportAdEventWithTag(RollAdView.getContext(owner), RollAdView.getAdData(owner), 3, "0", null);
        if (RollAdView.getPopup(owner) != null) {
            RollAdView.getPopup(owner).dismiss();
        }
        RollAdView.getListener(owner).onAdClose("");
    }

    @Override
    public void onAdShow(KsNativeAd ksNativeAd) {
        // Each show adds one to the count stored under "rollc" plus the space id.
        // GdtRollAdListener uses the same key.
        AdViewHelper.reportAdEventWithTag(RollAdView.getContext(owner), RollAdView.getAdData(owner), 20, "0", null);
        SpUtil.putInt2(RollAdView.getContext(owner), TextHelper.newBuilderWith("rollc").append(RollAdView.getAdData(owner).getSpaceId()).toString(),
                SpUtil.getInt2(RollAdView.getContext(owner), TextHelper.newBuilderWith("rollc").append(RollAdView.getAdData(owner).getSpaceId()).toString()) + 1);
    }
}
