package lib.analytics.core.internal.log;

import android.util.Log;

/**
 * The analytics SDK's log helper: writes to logcat at the given priority while AdBase.logEnabled
 * is set.
 */
public class SdkLog {
    public static void log(int priority, String tag, String msg) {
        if (AdBase.logEnabled) {
            Log.println(priority, tag, String.valueOf(msg));
        }
    }
}
