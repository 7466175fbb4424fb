/*
 * Writes an info-level log line under one fixed tag; a null message is logged as the text "null".
 */
package com.my.adpoymer.util;

import android.util.Log;

public class Logger2 {
    private static final String TAG = "MyAdSdk";

    public static void logInfo(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
