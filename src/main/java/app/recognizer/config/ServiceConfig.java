package app.recognizer.config;

import com.tencent.aai.model.type.ServerProtocol;

/**
 * How the recognizer talks to the service: recognitions at once (threads), slices in flight per
 * recognition, connect timeout (ms), sample rate (Hz), slice interval (ms) and protocol.
 */
public class ServiceConfig {
    public final int threadCount;
    public final int sliceConcurrency;
    public final int connectTimeout;
    public final int sampleRate;
    public final int sliceIntervalMs;
    public final ServerProtocol protocol;

    public ServiceConfig(int threadCount, int sliceConcurrency, int connectTimeout, int sampleRate, int sliceIntervalMs, ServerProtocol protocol) {
        this.threadCount = threadCount;
        this.sliceConcurrency = sliceConcurrency;
        this.connectTimeout = connectTimeout;
        this.sampleRate = sampleRate;
        this.sliceIntervalMs = sliceIntervalMs;
        this.protocol = protocol;
    }
}
