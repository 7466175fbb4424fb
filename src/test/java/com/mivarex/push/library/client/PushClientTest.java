/*
 * Runs PushClient registration and message delivery end to end under Robolectric by replaying each
 * service the app starts. PushMessageHandleService intents are handled in place, and any other
 * started intent goes to PushService. RecordingReceiver listens for the command-result and
 * dispatch actions and keeps the last registration id, failure code and pass-through message. Each
 * step must be followed by runStartedServices, or the broadcasts and services it queues never run.
 */
package com.mivarex.push.library.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.mivarex.push.service.PushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushClientTest {

    /**
     * Only the last value of each kind is kept, so a later callback overwrites an earlier one.
     */
    static class RecordingReceiver extends PushMessageReceiver {
        String regId;
        int failedCode;
        ThirdPushMsg message;

        @Override
        public void onReceiveAppRegistSuccess(Context context, String regId) {
            this.regId = regId;
        }

        @Override
        public void onReceiveAppRegistFailed(Context context, int retCode, String msg) {
            failedCode = retCode;
        }

        @Override
        public void onReceivePassThroughMessage(Context context, ThirdPushMsg msg) {
            message = msg;
        }
    }

    /**
     * Runs the services the app started: the push app's commands go to its stand-in, the app's own
     * PushMessageHandleService handles the queued broadcasts.
     */
    private static void runStartedServices(Application app) {
        Intent intent;
        // Loops until no started service is left. Each round first idles the main looper, so
        // broadcasts sent by the previous service reach the receiver and whatever they start is
        // queued.
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(app).getNextStartedService();
            if (intent == null) {
                return;
            }
            if (intent.getComponent() != null
                    && intent.getComponent().getClassName().equals(PushMessageHandleService.class.getName())) {
                // onHandleIntent is called directly on the created service with the same intent,
                // rather than through a start command.
                Robolectric.buildService(PushMessageHandleService.class, intent).create().get().onHandleIntent(intent);
            } else {
                // Any other component, or an intent without one, is sent to PushService as a
                // single start command.
                Robolectric.buildService(PushService.class, intent).create().startCommand(0, 1);
            }
        }
    }

    private static RecordingReceiver register(Application app) {
        RecordingReceiver receiver = new RecordingReceiver();
        // Registered for both actions, so one receiver hears the registration result and later
        // pushed messages.
        IntentFilter filter = new IntentFilter(PushConstant.BroadcastConstant.ACTION_RECEIVE_COMMAND_RESULT);
        filter.addAction(PushConstant.BroadcastConstant.ACTION_DISPATCH_PUSH_MESSAGE);
        app.registerReceiver(receiver, filter);
        return receiver;
    }

    @Test
    public void registersAndReceivesPassThroughMessage() {
        Application app = RuntimeEnvironment.getApplication();
        RecordingReceiver receiver = register(app);

        new PushClient().register(app, "YOUR_PUSH_APP_ID", app.getPackageName());
        runStartedServices(app);
        assertNotNull(receiver.regId);

        // dispatch returns true when PushService accepts the message. The JSON body must reach the
        // receiver unchanged as mPassThroughData.
        assertTrue(PushService.dispatch(app, app.getPackageName(), "m1", "{\"actionType\":\"adNotice\"}"));
        runStartedServices(app);
        assertEquals("{\"actionType\":\"adNotice\"}", receiver.message.mPassThroughData);
        // the handle service tells the push app the message arrived
        assertTrue(PushService.isAcknowledged("m1"));
    }

    @Test
    public void registrationWithoutAppIdFails() {
        Application app = RuntimeEnvironment.getApplication();
        RecordingReceiver receiver = register(app);

        // An empty app id makes registration fail with PARAMSERROR, not a registration id.
        new PushClient().register(app, "", app.getPackageName());
        runStartedServices(app);
        assertEquals(PushConstant.RetCode.PARAMSERROR, receiver.failedCode);
    }
}
