/*
 * Close button of an InsertAdView. It notifies onAdDismiss, closes the popup, resets the index and
 * stops auto-play, so show must have created the popup first.
 */
package com.my.adpoymer.view;

import android.view.View;

public class InsertCloseListener implements View.OnClickListener {
    public final InsertAdView owner;

    public InsertCloseListener(InsertAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        InsertAdView.getListener(owner).onAdDismiss("");
        InsertAdView.getPopup(owner).dismiss();
        InsertAdView.setCurrentIndex(owner, 0);
        owner.pauseAutoPlay();
    }
}
