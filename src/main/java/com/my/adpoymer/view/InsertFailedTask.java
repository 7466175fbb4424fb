/*
 * Runnable that passes a fixed failure message to an InsertAdView's listener. setupViews runs it
 * on the UI thread when there are no ads.
 */
package com.my.adpoymer.view;

public class InsertFailedTask implements Runnable {
    public final InsertAdView owner;

    public InsertFailedTask(InsertAdView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        InsertAdView.getListener(owner).onAdFailed("creative list is null");
    }
}
