// Stand-in for QQ connect's API call tracker (its internal "打点" report), a closed SDK class.
package qqsdk.auth;

import qqsdk.log.SdkLog;

public class ApiTracker {
    /** Logs the call name with its key/value pairs as "k:v|k:v". */
    public static void track(String name, Object... args) {
        StringBuilder detail = new StringBuilder();
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (i > 0) {
                detail.append('|');
            }
            detail.append(args[i]).append(':').append(args[i + 1]);
        }
        SdkLog.info("openSDK_LOG.ApiTracker", name + " " + detail);
    }
}
