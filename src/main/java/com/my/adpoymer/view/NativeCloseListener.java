/*
 * Close button for InsertAdView2. It notifies onAdDismiss first, then dismisses the popup only if
 * one exists.
 */
package com.my.adpoymer.view;

import android.view.View;

public class NativeCloseListener implements View.OnClickListener {
    public final InsertAdView2 owner;

    public NativeCloseListener(InsertAdView2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        InsertAdView2.getListener(owner).onAdDismiss("");
        if (InsertAdView2.getPopupWindow(owner) != null) {
            InsertAdView2.getPopupWindow(owner).dismiss();
        }
    }
}
