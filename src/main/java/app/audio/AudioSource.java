/*
 * Contract for a pull audio source: callers start it, read 16-bit samples into short arrays in
 * slices of getSliceSize, and stop it.
 */
package app.audio;

import com.tencent.aai.audio.exception.AudioRecognizerException;

public interface AudioSource {
    int getSliceSize();

    int read(short[] output, int len);

    boolean isStopped();

    void start() throws AudioRecognizerException;

    void stop();
}
