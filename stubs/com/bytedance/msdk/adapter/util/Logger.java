// Stand-in for GroMore's (com.bytedance.msdk) log helper, a closed SDK class.
package com.bytedance.msdk.adapter.util;

import android.util.Log;

public class Logger {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
