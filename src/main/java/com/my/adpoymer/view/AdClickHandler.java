/*
 * Handles a click on an insert ad's view. For the "myzxr" type it first reports the click on the
 * first AdInfo in the owner's ad list, using zero coordinates. It then notifies the host listener
 * and reports event code 3 with the owner's content view.
 */
package com.my.adpoymer.view;

import android.view.View;

import com.my.adpoymer.model.AdInfo;

public class AdClickHandler implements View.OnClickListener {
    public final InsertAdView2 owner;

    public AdClickHandler(InsertAdView2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The ad type must not be null. For "myzxr" the ad list must hold at least one AdInfo, or
        // this throws before the listener is told.
        if (InsertAdView2.getAdType(this.owner).equals("myzxr")) {
            ((AdInfo) InsertAdView2.getAdList(this.owner).get(0)).reportClick(InsertAdView2.getAppContext(this.owner), view, 0.0f, 0.0f, 0.0f, 0.0f);
        }
        InsertAdView2.getListener(this.owner).onAdClick("");
        AdViewHelper.reportAdEvent(InsertAdView2.getAppContext(this.owner), InsertAdView2.getAdData(this.owner), 3, 0, this.owner.contentView);
    }
}
