/*
 * Captures microphone PCM through Android's AudioRecord and exposes it as an AudioSource. The
 * constructor only computes the minimum buffer size. start creates and starts the AudioRecord,
 * read pulls samples from it, and stop releases it. The recording and stopped flags are static, so
 * every instance shares them, and start is refused while any instance is recording.
 */
package app.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import app.config2.Config;

import com.tencent.aai.audio.exception.AudioRecognizerException;
import com.tencent.aai.audio.exception.AudioRecognizerExceptionType;

public class AudioRecorder implements AudioSource {
    public static boolean recording = false;
    public static boolean stopped = false;
    public String tag = AudioRecorder.class.getName();
    public int source;
    public int sampleRate;
    public int channelConfig;
    public int audioFormat;
    public int bufferSize;
    public AudioRecord audioRecord;

    public AudioRecorder() {
        this(MediaRecorder.AudioSource.MIC, Config.sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
    }

    public AudioRecorder(int source, int sampleRate, int channelConfig, int audioFormat) {
        this.source = source;
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
        this.audioFormat = audioFormat;
        // The size is in bytes. A negative result is an error code, which is clamped to 0 below.
        this.bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        if (bufferSize < 0) {
            bufferSize = 0;
            Log.e(tag, "AudioRecord.getMinBufferSize error");
        }
    }

    @Override
    public int getSliceSize() {
        // bufferSize is in bytes and 16-bit PCM uses two bytes per sample, so a bufferSize of 1280
        // gives a slice of 640 samples.
        return bufferSize / 2;
    }

    @Override
    public int read(short[] output, int len) {
        // The field is copied to a local so that a stop nulling it cannot strike between the check
        // and the read; -1 means no recorder exists.
        AudioRecord rec = audioRecord;
        return (rec == null) ? -1 : rec.read(output, 0, len);
    }

    @Override
    public boolean isStopped() {
        return stopped;
    }

    @Override
    public void start() throws AudioRecognizerException {
        if (recording) {
            throw new AudioRecognizerException(AudioRecognizerExceptionType.AUDIO_RECORD_MULTI_START);
        }
        audioRecord = new AudioRecord(source, sampleRate, channelConfig, audioFormat, bufferSize);
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            // The native recorder is released before throwing so it is not left held after a
            // failed init.
            audioRecord.release();
            audioRecord = null;
            throw new AudioRecognizerException(AudioRecognizerExceptionType.AUDIO_RECORD_INIT_FAILED);
        }
        if (recording || audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            throw new AudioRecognizerException(AudioRecognizerExceptionType.AUDIO_RECORD_START_FAILED);
        }
        recording = true;
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            throw new AudioRecognizerException(AudioRecognizerExceptionType.AUDIO_RECORD_START_FAILED);
        }
    }

    @Override
    public void stop() {
        if (audioRecord != null) {
            // The recorder is stopped before release, then the field is cleared so later reads
            // return -1 and start can run again.
            audioRecord.stop();
            audioRecord.release();
        }
        audioRecord = null;
        recording = false;
    }
}
