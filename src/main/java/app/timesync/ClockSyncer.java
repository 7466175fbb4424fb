package app.timesync;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the recognition server for its time (the Date header of its answer) and hands it to the
 * listener in seconds; 0 when the server cannot be reached. The system property asr.server
 * points it at another server.
 */
public class ClockSyncer {
    public ServiceTimeCallback listener;

    public void sync() {
        long serverTime = 0L;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(System.getProperty("asr.server", "https://asr.cloud.tencent.com"));
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("HEAD");
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.getResponseCode();
            serverTime = connection.getHeaderFieldDate("Date", 0L) / 1000L;
        } catch (Exception e) {
            serverTime = 0L;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        ServiceTimeCallback callback = listener;
        if (callback != null) {
            callback.onServiceTime(serverTime);
        }
    }
}
