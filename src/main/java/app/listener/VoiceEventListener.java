/*
 * Receives capture events for a recognize request, from voice start through slice boundaries and
 * raw sample blocks to progress, silence and timeout.
 */
package app.listener;

import app.model.RecognizeRequest;

public interface VoiceEventListener {

    void onVoiceStart(RecognizeRequest req);

    void onSliceBegin(RecognizeRequest q, int sliceIndex);

    void onVoiceData(short[] data, int len);

    void onSliceEnd(RecognizeRequest q);

    void onProgress(RecognizeRequest q, int len);

    void onSilence(RecognizeRequest q, int voiceId);

    void onTimeout(RecognizeRequest q, int len);
}
