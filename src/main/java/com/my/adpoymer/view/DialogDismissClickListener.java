/*
 * Click handler that dismisses the host's popup if present, then reports onAdClose with an empty
 * string to the host's listener.
 */
package com.my.adpoymer.view;

import android.view.View;

public class DialogDismissClickListener implements View.OnClickListener {

    public final RollAdView host;

    public DialogDismissClickListener(RollAdView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (RollAdView.getPopup(host) != null) {
            RollAdView.getPopup(host).dismiss();
        }
        // Runs after the null check, so the close callback fires whether or not a popup existed.
        RollAdView.getListener(host).onAdClose("");
    }
}
