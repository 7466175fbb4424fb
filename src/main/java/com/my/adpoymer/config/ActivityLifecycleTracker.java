/*
 * The started counter is static, so every registered instance updates one shared count. Each start
 * adds one and each stop subtracts one. isForeground is true while at least one started activity
 * has not stopped.
 */
package com.my.adpoymer.config;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts started activities, so that auto-playing ad views pause while the app is in the
 * background.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private static int started;

    public static boolean isForeground() {
        return started > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count at zero when a stop arrives with no matching start, such as
        // for an activity started before registration.
        if (started > 0) started--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
