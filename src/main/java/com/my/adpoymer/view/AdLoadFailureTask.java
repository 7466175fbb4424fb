/*
 * Runnable that tells the RecommendAdView listener, reached through the callback's viewHolder,
 * that loading the bitmap failed.
 */
package com.my.adpoymer.view;

public class AdLoadFailureTask implements Runnable {
    public final RecommendAdImageLoadCallback viewHolder;

    public AdLoadFailureTask(RecommendAdImageLoadCallback viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void run() {
        RecommendAdView.getListener(viewHolder.viewHolder).onAdFailed("load bitmap failure ");
    }
}
