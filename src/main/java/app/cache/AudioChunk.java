/*
 * Wraps one array of 16-bit samples, stored as passed.
 */
package app.cache;

public class AudioChunk {
    public final short[] samples;

    public AudioChunk(short[] s) {
        samples = s;
    }
}
