/*
 * Tracks per-voice slice counts and forwards audio to a recognition task. feed hands each sample
 * block to the voice's Entry, which builds a message and queues it on the sink's task, counting a
 * slice only when the message was queued. finish marks the voice done and queues a completion
 * message carrying the last samples fed. getRange reports the slice count and a derived length.
 * feed, finish and getRange touch an Entry only while holding that Entry's lock.
 */
package app.cache;

import app.recognize.TaskVoiceSink;
import app.task.VoiceSink;
import app.text.TextHelper;

import com.tencent.aai.task.model.AudioRecognizeTask;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.LoggerFactory;

public class VoiceCache {
    public final int bufferCapacity;
    public final int sliceSize;
    /**
     * This is null at construction. While it is null, offer and offerComplete queue nothing, so
     * feed never counts a slice.
     */
    public VoiceSink sink;
    /**
     * Keyed by voiceId. For an id not present, feed returns -1, finish does nothing and getRange
     * returns null.
     */
    public final Map<String, Entry> entries;

    {
        LoggerFactory.getLogger(VoiceCache.class);
    }

    public VoiceCache(int bufferCapacity, int sliceSize) {
        this.bufferCapacity = bufferCapacity;
        this.sliceSize = sliceSize;
        this.sink = null;
        this.entries = new HashMap<>();
    }

    /**
     * Returns -1 for an unknown or finished voice, otherwise the slice count after this block. For
     * example, a count of 2 becomes 3 when the block is queued and stays 2 when it is not.
     */
    public int feed(String voiceId, short[] samples, int offset, int len) {
        Entry entry = entries.get(voiceId);
        if (entry == null) return -1;
        synchronized (entry) {
            if (entry.finished) return -1;
            // Kept per voice, so finish sends the samples fed most recently to this voice.
            entry.lastSamples = samples;
            if (entry.offer(new AudioChunk(samples))) entry.sliceIndex++;
            return entry.sliceIndex;
        }
    }

    /**
     * finished is set first, so feed calls after this return -1. If no block was ever fed, the
     * completion chunk wraps a null array.
     */
    public void finish(String voiceId) {
        Entry entry = entries.get(voiceId);
        if (entry != null) {
            synchronized (entry) {
                entry.finished = true;
                entry.offerComplete(new AudioChunk(entry.lastSamples));
            }
        }
    }

    public Range getRange(String voiceId) {
        Entry entry = entries.get(voiceId);
        if (entry == null) return null;
        Range range;
        synchronized (entry) {
            int sliceIndex = entry.sliceIndex;
            int limit = entry.limit;
            // Read under the entry lock so index, limit and finished come from one moment. For
            // example, sliceIndex 3 and limit 4 give length 12.
            range = new Range(sliceIndex, limit, sliceIndex * limit, entry.finished);
        }
        return range;
    }

    public class Range {
        public final int start, length;

        public Range(int sliceIndex, int limit, int len, boolean finished) {
            this.start = sliceIndex;
            this.length = len;
        }
    }

    /**
     * Per-voice state made up of the slice count, the per-slice limit, the finished flag and the
     * last samples fed. The buffer is sized to the cache's capacity.
     */
    public class Entry {
        public final String voiceId;
        public final AudioBuffer buffer;
        public boolean finished;
        public int sliceIndex;
        public int limit;
        short[] lastSamples;

        public Entry(String id, int limit, int bufferCapacity) {
            this.voiceId = id;
            this.buffer = new AudioBuffer(bufferCapacity);
            this.finished = false;
            this.limit = limit;
            this.sliceIndex = 0;
        }

        /**
         * Builds a message with flag 0 at the current slice index and returns true only when it is
         * queued. feed relies on that result to advance sliceIndex.
         */
        public final boolean offer(AudioChunk audioChunk) {
            VoiceSink s = sink;
            if (s != null) {
                String id = voiceId;
                int index = sliceIndex;
                // The cast means any sink other than a TaskVoiceSink throws ClassCastException
                // here.
                TaskVoiceSink taskSink = (TaskVoiceSink) s;
                AudioRecognizeTask.a message = new AudioRecognizeTask.a(id, index, 0, audioChunk);
                try {
                    if (taskSink.task.G != AudioRecognizeTask.AudioRecognizeTaskState.CANCEL) {
                        message.a();
                        // only non-empty slices are queued
                        if (message.a().length != 0) {
                            // put can block, and an interrupt while waiting falls through to the
                            // warning below and a false result.
                            taskSink.task.w.put(message);
                            AudioRecognizeTask.O.info("put a slice Complete Message voiceId=" + id);
                            return true;
                        }
                    }
                } catch (InterruptedException e) {
                    AudioRecognizeTask.O.warn("the blocking queue is interrupted while waiting..");
                }
                // Reached whenever nothing was queued, whether because the task was cancelled, the
                // array was empty or the wait was interrupted.
                AudioRecognizeTask.O.warn(TextHelper.newBuilderWith("audioRecognizeTaskState ====")
                        .append(AudioRecognizeTask.AudioRecognizeTaskState.CANCEL)
                        .append("----audioMessage.getSpeexData().length ===").append(message.a().length).toString());
            }
            return false;
        }

        /**
         * Works like offer but passes flag 1 and skips the empty-array check. It queues nothing
         * when the task state is CANCEL.
         */
        public final void offerComplete(AudioChunk audioChunk) {
            VoiceSink s = sink;
            if (s != null) {
                String id = voiceId;
                int index = sliceIndex;
                TaskVoiceSink taskSink = (TaskVoiceSink) s;
                AudioRecognizeTask.O.info("handle on voice complete");
                AudioRecognizeTask.a message = new AudioRecognizeTask.a(id, index, 1, audioChunk);
                try {
                    AudioRecognizeTask task = taskSink.task;
                    if (task.G != AudioRecognizeTask.AudioRecognizeTaskState.CANCEL) {
                        task.w.put(message);
                        AudioRecognizeTask.O.info("put a voiceComplete Message voiceId=" + id);
                    }
                } catch (InterruptedException e) {
                    // finished is reset so this voice can be finished again, and the interrupt
                    // flag is restored for the caller.
                    finished = false;
                    Thread.currentThread().interrupt();
                    AudioRecognizeTask.O.warn("the blocking queue is interrupted while waiting..");
                }
            }
        }
    }
}
