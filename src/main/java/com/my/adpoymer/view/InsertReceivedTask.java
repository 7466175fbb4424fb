/*
 * Runnable that tells an InsertAdView's listener that ads were received. setupViews runs it on the
 * UI thread.
 */
package com.my.adpoymer.view;

public class InsertReceivedTask implements Runnable {
    public final InsertAdView owner;

    public InsertReceivedTask(InsertAdView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        InsertAdView.getListener(owner).onAdReceived("");
    }
}
