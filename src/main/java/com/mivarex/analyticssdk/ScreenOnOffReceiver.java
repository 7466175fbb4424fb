/*
 * Logs the action of every broadcast it receives and, for a screen-off broadcast, writes the
 * current wall-clock time in milliseconds to shared preferences; other actions are only logged.
 */
package com.mivarex.analyticssdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import lib.analytics.core.internal.log.SdkLog;

import com.mivarex.analyticssdk.utils.Constants;
import com.mivarex.analyticssdk.utils.SharedPreferencesUtils;

/**
 * Records when the screen went off under pref_bs_screen_off_time.
 */
public class ScreenOnOffReceiver extends BroadcastReceiver {
    private static final String TAG = "Bssf.ScreenOnOffReceiver";
    private final Context mContext;

    public ScreenOnOffReceiver(Context context) {
        mContext = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SdkLog.log(Log.DEBUG, TAG, "onReceive: " + intent.getAction());
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            // The time is stored through the constructor's context, not the one passed to
            // onReceive, and each screen-off overwrites the previous time.
            SharedPreferencesUtils.saveLong(mContext, Constants.PREF_BS_SCREEN_OFF_TIME, System.currentTimeMillis());
        }
    }
}
