/*
 * Click handler for InsertAdView2 that dismisses the popup if there is one, then notifies
 * onAdDismiss, which is the reverse order from NativeCloseListener. Any exception is printed and
 * swallowed.
 */
package com.my.adpoymer.view;

import android.view.View;

public class NativeDismissListener implements View.OnClickListener {
    public final InsertAdView2 owner;

    public NativeDismissListener(InsertAdView2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        try {
            if (InsertAdView2.getPopupWindow(owner) != null) {
                InsertAdView2.getPopupWindow(owner).dismiss();
            }
            InsertAdView2.getListener(owner).onAdDismiss("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
