package app.recognizer.task;

import app.model.RecognizeRequest;

/**
 * Told when a recognition task ends, with the request it ran.
 */
public interface TaskListener {
    void onTaskSuccess(RecognizeRequest request);

    void onTaskFailed(RecognizeRequest request);
}
