// Stand-in for the Tencent cloud ASR SDK (com.tencent.aai, closed): one recognition task. It keeps
// the SDK's (obfuscated) member names that the app calls: c_3 the request id, G the state, w the
// queue of audio messages bound for the server, O the SDK logger, c() cancel and h() stop.
package com.tencent.aai.task.model;

import app.cache.AudioChunk;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AudioRecognizeTask extends AbsTask {
    public static final Logger O = LoggerFactory.getLogger(AudioRecognizeTask.class);

    public enum AudioRecognizeTaskState {
        RUNNING,
        STOP,
        CANCEL
    }

    public final int c_3;
    public volatile AudioRecognizeTaskState G = AudioRecognizeTaskState.RUNNING;
    public final BlockingQueue<a> w = new LinkedBlockingQueue<>();

    public AudioRecognizeTask(int requestId) {
        this.c_3 = requestId;
    }

    /** Cancel: the queued audio is dropped and nothing more is taken. */
    public void c() {
        G = AudioRecognizeTaskState.CANCEL;
        w.clear();
    }

    /** Stop: the audio already queued is still sent, no further slices are expected. */
    public void h() {
        if (G != AudioRecognizeTaskState.CANCEL) {
            G = AudioRecognizeTaskState.STOP;
        }
    }

    /** One audio message: a slice (flag 0) or the end of a voice (flag 1). */
    public static class a {
        public final String voiceId;
        public final int sliceIndex;
        public final int flag;
        public final AudioChunk chunk;
        private byte[] data;

        public a(String voiceId, int sliceIndex, int flag, AudioChunk chunk) {
            this.voiceId = voiceId;
            this.sliceIndex = sliceIndex;
            this.flag = flag;
            this.chunk = chunk;
        }

        /** The bytes sent for this message: the slice's 16-bit samples, little-endian. */
        public byte[] a() {
            if (data == null) {
                short[] samples = chunk == null ? null : chunk.samples;
                int n = samples == null ? 0 : samples.length;
                data = new byte[n * 2];
                for (int i = 0; i < n; i++) {
                    data[2 * i] = (byte) samples[i];
                    data[2 * i + 1] = (byte) (samples[i] >> 8);
                }
            }
            return data;
        }
    }
}
