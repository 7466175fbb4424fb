/*
 * Holds process-wide mutable defaults that other code reads statically.
 */
package app.config2;

import com.tencent.aai.model.type.ServerProtocol;

public class Config {
    public static ServerProtocol protocol = ServerProtocol.ServerProtocolWSS;
    public static int channelCount = 2;
    public static int maxRetries = 5;
    /**
     * AudioRecorder's default constructor reads this value, so a change only affects recorders
     * created afterwards.
     */
    public static int sampleRate = 16000;
    public static int connectTimeout = 5000;
    public static int heartbeatInterval = 3000;
    public static int readTimeout = 5000;
    public static int sliceIntervalMs = 100;
}
