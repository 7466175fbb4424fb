/*
 * Runnable that writes a debug log line and then reports a homepage doodle impression page event.
 * The event carries the doodle the task was created with, so the report happens whenever the task
 * is run rather than at construction.
 */
package app.browser.ui;

import android.util.Log;

import app.analytics.AnalyticsEntity;
import app.analytics.BrowserAnalytics;

import com.mivarex.browser.core.data.DoodleResponseBean;

/**
 * 涂鸦曝光埋点
 */
public final class DoodleImpressionTask implements Runnable {
    public final DoodleResponseBean doodle;
    
    public DoodleImpressionTask(DoodleResponseBean doodle) {
        this.doodle = doodle;
    }
    
    @Override
    public final void run() {
        Log.d("MainHomeFragment", "add point for doodle");
        
        BrowserAnalytics.reportPageEvent(
            1970008L,
            new AnalyticsEntity("homepage_doodle_impression"),
            this.doodle
        );
    }
}
