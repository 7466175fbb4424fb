/*
 * Click handler for the host's close control: it calls onAdClose with an empty string, then
 * dismisses the host's popup if one is set.
 */
package com.my.adpoymer.view;

import android.view.View;

public class DialogCloseClickListener implements View.OnClickListener {

    public final RollAdView host;

    public DialogCloseClickListener(RollAdView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // The listener is called before the popup check, so it fires even when no popup exists.
        RollAdView.getListener(host).onAdClose("");
        if (RollAdView.getPopup(host) != null) {
            RollAdView.getPopup(host).dismiss();
        }
    }
}
