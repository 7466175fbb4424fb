/*
 * Bundles what one recognition run needs: the audio source to pull samples from, the slice
 * configuration, figures describing the audio format, and the timeout and retry limits.
 */
package app.model;

import app.audio.AudioSource;

import model.config.SliceInfo;

public class RecognizeRequest extends RequestBase {
    public int sampleRate;
    public int channelCount;
    public int sliceSize;
    public int bitDepth;
    public String token;
    public String voiceId;
    public SliceInfo engineConfig;
    public AudioSource audioSource;
    public int timeout;
    public int retries;

    public RecognizeRequest(String voiceId, SliceInfo engineConfig, AudioSource audioSource, int sampleRate, int channelCount, int length, int byteLength, String token, int timeout, int maxRetries) {
        // Passes type 0 to RequestBase, which also stamps the time, a random seed and a request
        // id.
        super(0);
        this.audioSource = audioSource;
        this.voiceId = null;
        this.engineConfig = engineConfig;
        this.sampleRate = sampleRate;
        this.sliceSize = channelCount;
        this.channelCount = length;
        this.bitDepth = byteLength;
        this.token = null;
        this.timeout = timeout;
        this.retries = maxRetries;
    }

}
