/*
 * Click handler for the popup's root view, installed only for ad types other than "zxr" and
 * "kuaishouzxr". It reports the click and notifies the popup's listener.
 */
package com.my.adpoymer.view;

import android.view.View;

import com.my.adpoymer.model.AdInfo;

public class InsertClickListener implements View.OnClickListener {
    public final InsertImageCallback callback;

    public InsertClickListener(InsertImageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Only "myzxr" ads report the click to their AdInfo, passing zero for all four
        // coordinates.
        if (InsertAdPopup.getAdType(callback.owner).equals("myzxr")) {
            ((AdInfo) InsertAdPopup.getAdData(callback.owner)).reportClick(InsertAdPopup.getContext(callback.owner), v, 0, 0, 0, 0);
        }
        InsertAdPopup.getListener(callback.owner).onAdClick("");
        AdViewHelper.reportAdEvent(InsertAdPopup.getContext(callback.owner),
                InsertAdPopup.getAdInfo(callback.owner), 3, 0,
                InsertAdPopup.getRootView(callback.owner));
    }
}
