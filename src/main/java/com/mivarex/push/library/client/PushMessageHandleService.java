/*
 * Runs queued push callbacks on an IntentService worker thread: PushMessageReceiver adds a task
 * holding the broadcast intent and itself to a static queue, then starts this service in the
 * foreground. Each onHandleIntent call drains the whole queue, so one start can handle tasks added
 * by several broadcasts, and later starts may find it empty. For each task the intent action picks
 * a receiver callback, and after a pass-through message the receipt is reported through a new
 * PushClient. onCreate posts a foreground notification first because the service is started with
 * startForegroundService.
 */
package com.mivarex.push.library.client;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;


import java.io.Serializable;
import java.util.concurrent.ConcurrentLinkedQueue;

public class PushMessageHandleService extends IntentService {
    private static final String TAG = "PushS.PushMessageH";
    /**
     * Static so the receiver can enqueue without a service instance; a concurrent queue because
     * broadcasts add on the main thread while the worker thread polls.
     */
    private static ConcurrentLinkedQueue<ReceiveMessageTask> mTaskQueue = new ConcurrentLinkedQueue<>();
    private String CHANNEL_ID_STRING = "Push";

    /**
     * Pairs a received broadcast intent with the receiver instance whose callbacks should handle
     * it.
     */
    public static class ReceiveMessageTask {
        private PushMessageReceiver mReceiver;
        private Intent mIntent;

        public ReceiveMessageTask(Intent intent, PushMessageReceiver receiver) {
            mReceiver = receiver;
            mIntent = intent;
        }

        public Intent getIntent() {
            return mIntent;
        }

        public PushMessageReceiver getReceiver() {
            return mReceiver;
        }
    }

    public static void addJob(ReceiveMessageTask task) {
        // Null tasks are dropped, so the queue never holds them through this method.
        if (task != null) {
            mTaskQueue.add(task);
        }
    }

    private void notification(ContextWrapper contextWrapper) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationChannel channel  = new NotificationChannel(CHANNEL_ID_STRING,"Push", NotificationManager.IMPORTANCE_HIGH);
        notificationManager.createNotificationChannel(channel);
        Notification notification  = new Notification.Builder(contextWrapper, CHANNEL_ID_STRING).build();
        // After a startForegroundService start the service must call startForeground within the
        // system's time limit; 1 is the notification id, and the channel above needs API 26 or
        // higher.
        startForeground(1, notification);
    }

    public PushMessageHandleService(String name) {
        super(name);
    }

    /**
     * The system uses this no-argument constructor when it creates the service from its manifest
     * entry.
     */
    public PushMessageHandleService() {
        super("PushMessageHandleService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notification(this);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        Log.d(TAG, ".onHandleIntent()");
        // The incoming intent only signals that work exists; the tasks themselves come from the
        // queue.
        if (intent == null) {
            Log.i(TAG, ".onHandleIntent() intent is null");
            return;
        }

        while (!mTaskQueue.isEmpty()) {
            ReceiveMessageTask task = mTaskQueue.poll();
            if (task != null) {
                Intent taskIntent = task.getIntent();
                if (taskIntent == null) {
                    Log.i(TAG, ".onHandleIntent() taskIntent is null");
                    // Returning here ends the drain and leaves any later tasks queued until the
                    // next start.
                    return;
                }
                String action = taskIntent.getAction();
                PushMessageReceiver receiver = task.getReceiver();
                if (receiver == null) {
                    Log.i(TAG, ".onHandleIntent() receiver is null");
                    return;
                }
                Log.i(TAG, ".onHandleIntent() action:" + action);

                switch (action) {
                    case PushConstant.BroadcastConstant.ACTION_DISPATCH_PUSH_MESSAGE:
                        Serializable pushMsg = taskIntent.getSerializableExtra(PushConstant.BroadcastConstant.EXTRA_PUSH_MESSAGE);
                        if (pushMsg instanceof ThirdPushMsg) {
                            ThirdPushMsg msg = (ThirdPushMsg) pushMsg;
                            receiver.onReceivePassThroughMessage(this, msg);
                            PushClient client = new PushClient();
                            // Reported only after the receiver callback returns, through a fresh
                            // PushClient that creates its own client.
                            client.hasReceivedMsg(this, msg);
                            break;
                        }
                        Log.i(TAG, ".invalid type ");
                        if (pushMsg != null) {
                            Log.i(TAG, new StringBuilder(".invalid type ").append(pushMsg.getClass().getName()).toString());
                        }
                        break;
                    case PushConstant.BroadcastConstant.ACTION_NOTIFICATION_MESSAGE_CLICKED:
                        // A missing notification id arrives as 0.
                        receiver.onNotificationMessageClicked(this, taskIntent.getIntExtra(PushConstant.BroadcastConstant.EXTRA_NOTIFICATION_ID, 0));
                        break;
                    case PushConstant.BroadcastConstant.ACTION_RECEIVE_COMMAND_RESULT:
                        Bundle extras = taskIntent.getExtras();
                        if (extras == null) {
                            Log.i(TAG, ".onHandleIntent() bundle is null");
                            return;
                        }
                        String cmd = extras.getString(PushConstant.BroadcastConstant.EXTRA_COMMAND);
                        int ret = extras.getInt(PushConstant.BroadcastConstant.EXTRA_COMMAND_RESULT, -1);
                        Log.i(TAG, ".onHandleIntent() cmd:" + cmd + "|ret:" + ret);
                        switch (cmd) {
                            case PushConstant.PushMsgCMD.REG_RSP_PUSH_MSG:
                                // A missing result arrives as -1 and counts as failure like any
                                // nonzero code; only 0 reaches onReceiveAppRegistSuccess.
                                if (ret != 0) {
                                    receiver.onReceiveAppRegistFailed(this, ret, extras.getString(PushConstant.BroadcastConstant.EXTRA_COMMAND_MESSAGE));
                                } else {
                                    String regID = extras.getString(PushConstant.BroadcastConstant.EXTRA_REG_ID);
                                    Log.i(TAG, ".onHandleIntent() regID:" + regID);
                                    receiver.onReceiveAppRegistSuccess(this, regID);
                                }
                                break;
                            default:
                                // Every command other than the registration reply comes here with
                                // the full extras bundle.
                                receiver.onReceiveCommandResult(this, cmd, ret, extras.getString(PushConstant.BroadcastConstant.EXTRA_COMMAND_MESSAGE), extras);
                                break;
                        }
                        break;
                    default:
                        // Unknown actions are ignored and draining goes on.
                        break;
                }
            } else {
                Log.i(TAG, ".onHandleIntent() task is null");
            }
        }
    }
}
