/*
 * Close listener for a rollback request started by a feed ad click. onAdClose does nothing, and
 * the feed callback is only held as a reference.
 */
package com.my.adpoymer.adapter;

import com.my.adpoymer.interfaces.AdCloseListener;

public class FeedRollbackCallback implements AdCloseListener {
    public final FeedInteractionCallback owner;

    public FeedRollbackCallback(FeedInteractionCallback feedInteractionCallback) {
        this.owner = feedInteractionCallback;
    }

    @Override
    public void onAdClose(String adNameVersion) {

    }
}
