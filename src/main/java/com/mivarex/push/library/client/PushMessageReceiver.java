/*
 * Base class for app push receivers: onReceive queues the intent together with this instance for
 * PushMessageHandleService and starts that service, and subclasses override the empty callbacks.
 * Those callbacks run later on the service's worker thread, with the service as their context.
 */
package com.mivarex.push.library.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    private static final String TAG = "Bssf.PushMessageR";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, ".onReceive()");
        PushMessageHandleService.addJob(new PushMessageHandleService.ReceiveMessageTask(intent, this));
        Intent intentService = new Intent(context, PushMessageHandleService.class);
        // startForegroundService needs API 26 and requires the service to call startForeground,
        // which it does in onCreate.
        context.startForegroundService(intentService);
    }

    public void onNotificationMessageClicked(Context context, int notifyID) {
    }

    public void onReceiveAppRegistFailed(Context context, int retCode, String msg) {
    }

    public void onReceiveAppRegistSuccess(Context context, String regId) {
    }

    public void onReceiveCommandResult(Context context, String cmd, int retCode, String msg, Bundle extras) {
    }

    public void onReceivePassThroughMessage(Context context, ThirdPushMsg msg) {
    }
}
