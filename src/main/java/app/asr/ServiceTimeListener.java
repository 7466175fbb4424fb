/*
 * Turns a reported server time in seconds into the ServerClock offset. A server time of 1010
 * against a local 1000 stores 10, and a server time of 0 stores 0.
 */
package app.asr;

import android.util.Log;

import app.timesync.ServerClock;
import app.timesync.ServiceTimeCallback;

public class ServiceTimeListener implements ServiceTimeCallback {

    public ServiceTimeListener(SpeechRecognizer recognizer) {
    }

    @Override
    public void onServiceTime(final long serverTime) {
        final long diffTime;
        if (0 != serverTime) {
            diffTime = serverTime - System.currentTimeMillis()/1000;
            Log.d(SpeechRecognizer.TAG, "onServiceTime: diffTime="+diffTime);
        } else {
            diffTime = 0L;
        }
        ServerClock.getInstance().setOffset(diffTime);
    }
}
