/*
 * Callback pair for the start and the stop of a recognize request.
 */
package app.listener;

import app.model.RecognizeRequest;

public interface StateListener {
    void onStart(RecognizeRequest req);

    void onStop(RecognizeRequest request);
}
