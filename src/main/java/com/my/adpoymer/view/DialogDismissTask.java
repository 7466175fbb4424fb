/*
 * Runnable that dismisses the popup window of the CloseHandler's owner SuspensionAdView, and does
 * nothing when that popup is null.
 */
package com.my.adpoymer.view;

public class DialogDismissTask implements Runnable {

    public final CloseHandler host;

    public DialogDismissTask(CloseHandler host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (SuspensionAdView.getPopupWindow(host.owner) != null) {
            SuspensionAdView.getPopupWindow(host.owner).dismiss();
        }
    }
}
