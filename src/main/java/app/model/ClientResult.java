/*
 * Carries one recognition result. The code and payload are passed to ResultCode as code and
 * message, alongside a session id, the line argument stored as appKey, a finished flag and the
 * slice index argument stored as sliceCount.
 */
package app.model;

public class ClientResult extends ResultCode {
    public final String sessionId;
    public final String appKey;
    @Deprecated
    public final String extraInfo;
    public final boolean finished;
    public final int sliceCount;

    @Deprecated
    public ClientResult(String sessionId, int microSeconds, String line, int code, String payload, String extraInfo, boolean finished, int microSeconds2, int sliceIndex) {
        super(code, payload);
        this.sessionId = sessionId;
        this.appKey = line;
        this.extraInfo = extraInfo;
        this.finished = finished;
        this.sliceCount = sliceIndex;
    }

    /**
     * Unlike the deprecated constructor, this one does not take extraInfo and sets it to an empty
     * string.
     */
    public ClientResult(String sessionId, int microSeconds, String line, int code, String payload, boolean finished, int microSeconds2, int sliceIndex, int seqNum, int type) {
        super(code, payload);
        this.sessionId = sessionId;
        this.appKey = line;
        this.finished = finished;
        this.sliceCount = sliceIndex;
        this.extraInfo = "";
    }
}
