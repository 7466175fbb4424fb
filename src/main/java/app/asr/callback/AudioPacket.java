package app.asr.callback;

/**
 * Silence detection of a recognition: whether it is on and how long (ms) silence may last before
 * the recognition stops. reset() puts back the values it was made with.
 */
public class AudioPacket {
    private final boolean initialSilentDetect;
    private final int initialTimeoutShort;
    public boolean enableSilentDetect;
    public int audioFlowTimeoutShort;

    public AudioPacket(boolean enableSilentDetect, int audioFlowTimeoutShort) {
        this.initialSilentDetect = enableSilentDetect;
        this.initialTimeoutShort = audioFlowTimeoutShort;
        reset();
    }

    public void reset() {
        enableSilentDetect = initialSilentDetect;
        audioFlowTimeoutShort = initialTimeoutShort;
    }
}
