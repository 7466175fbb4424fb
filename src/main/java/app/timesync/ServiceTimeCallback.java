package app.timesync;

/**
 * Receives the server's time in seconds, or 0 when it could not be had.
 */
public interface ServiceTimeCallback {
    void onServiceTime(long serverTime);
}
