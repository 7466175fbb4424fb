/*
 * Click handler for a SuspensionAdView whose ad object is an AdInfo. It notifies the listener,
 * lets the AdInfo report the click with local touch coordinates, then reports code 3 through
 * AdViewHelper with local and raw coordinates and the suspension view.
 */
package com.my.adpoymer.view;

import android.view.View;

public class NativeClickListener implements View.OnClickListener {

    public final SuspensionAdView host;

    public NativeClickListener(SuspensionAdView host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // The cast below requires getAdObject to return an AdInfo; any other type throws
        // ClassCastException after onAdClick has already run.
        SuspensionAdView.getListener(host).onAdClick();
        ((com.my.adpoymer.model.AdInfo) SuspensionAdView.getAdObject(host)).reportClick(SuspensionAdView.getAdContext(host), view, SuspensionAdView.getDownX(host)
                , SuspensionAdView.getDownY(host), SuspensionAdView.getUpX(host), SuspensionAdView.getUpY(host));
        AdViewHelper.reportAdClick(SuspensionAdView.getAdContext(host), SuspensionAdView.getAdData(host), 3
                , 0, SuspensionAdView.getDownX(host), SuspensionAdView.getDownY(host), SuspensionAdView.getUpX(host), SuspensionAdView.getUpY(host)
                , SuspensionAdView.getRawDownX(host), SuspensionAdView.getRawDownY(host), SuspensionAdView.getRawUpX(host), SuspensionAdView.getRawUpY(host)
                , 0, host.suspensionView);
    }
}
