/*
 * Keeps a static, initially empty, weak reference to one Activity.
 */
package app.openapi;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ActivityHolder {
    public static WeakReference<Activity> activityRef = new WeakReference<>(null);
}
