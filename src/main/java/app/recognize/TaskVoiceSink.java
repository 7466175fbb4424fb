package app.recognize;

import app.task.VoiceSink;

import com.tencent.aai.task.model.AudioRecognizeTask;

/**
 * Sends the cached voice slices to the recognition task that owns them.
 */
public class TaskVoiceSink implements VoiceSink {
    public final AudioRecognizeTask task;

    public TaskVoiceSink(AudioRecognizeTask task) {
        this.task = task;
    }
}
