/*
 * Groups three immutable timing values set once in the constructor: heartbeat interval, connect
 * timeout and read timeout.
 */
package app.recognizer.config;

/**
 * Timing of the recognizer's connection, all in milliseconds.
 */
public class AudioConfig {
    public final int heartbeatInterval;
    public final int connectTimeout;
    public final int readTimeout;

    public AudioConfig(int heartbeatInterval, int connectTimeout, int readTimeout) {
        this.heartbeatInterval = heartbeatInterval;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }
}
