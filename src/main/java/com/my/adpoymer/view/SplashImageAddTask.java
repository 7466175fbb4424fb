package com.my.adpoymer.view;

import com.my.adpoymer.util.Logger2;

/**
 * Attaches the RecommendAdView root view to its container. RecommendAdImageLoadCallback posts it to the UI
 * thread.
 */
public class SplashImageAddTask implements Runnable {
    public final RecommendAdImageLoadCallback viewHolder;

    public SplashImageAddTask(RecommendAdImageLoadCallback viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void run() {
        // An addView failure is only logged, so a failed attach does not crash the UI thread.
        try{
            RecommendAdView.getContainer(viewHolder.viewHolder).addView(RecommendAdView.getRootView(viewHolder.viewHolder));
        }catch (Exception e){
            Logger2.logInfo("loadbitmap addView splashimg exception " + e);
        }
    }
}
