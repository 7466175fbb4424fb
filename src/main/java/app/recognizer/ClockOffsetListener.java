/*
 * Stores in ServerClock the server clock's offset from local time in seconds: a server time of
 * 1000 against a local 990 gives 10, and a server time of 0 resets the offset to 0.
 */
package app.recognizer;

import app.timesync.ServerClock;
import app.timesync.ServiceTimeCallback;

public class ClockOffsetListener implements ServiceTimeCallback {
   public ClockOffsetListener(RecognizeSession session) {
   }

   @Override
   public void onServiceTime(long serviceTimestamp) {
      long offset = 0L;
      if (0L != serviceTimestamp) {
         long local = System.currentTimeMillis() / 1000L;
         offset = serviceTimestamp - local;
      }

      ServerClock.getInstance().setOffset(offset);
   }
}
