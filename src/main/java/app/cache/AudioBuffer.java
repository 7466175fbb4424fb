/*
 * Holds a fixed capacity for a sample array that is only allocated when toString is first called.
 */
package app.cache;

import app.text.TextHelper;

public class AudioBuffer {
    public final int capacity;
    public short[] samples;

    public AudioBuffer(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public String toString() {
        StringBuilder sb = TextHelper.newBuilderWith("capacity = ");
        // Printing therefore allocates the array, and len is reported as the literal 0.
        if (samples == null) samples = new short[capacity];
        return sb.append(samples.length).append(", len = ").append(0).toString();
    }
}
