package sdk.core.internal.device.util;

import android.util.Log;

/**
 * Debug log of the device-id code.
 */
public class Logger2 {
    private static final String TAG = "DeviceSdk";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
