package app.network;

/**
 * Hands the outcome of a report to its callback: a 2xx status is a success, anything else (or -1
 * when no answer came) a failure.
 */
public class ReportDispatcher {
    private final ReportCallback callback;

    public ReportDispatcher(ReportCallback callback) {
        this.callback = callback;
    }

    public void dispatch(int code, String response) {
        if (callback == null) {
            return;
        }
        if (code >= 200 && code < 300) {
            callback.onSuccess(response);
        } else {
            callback.onFailure(code, response);
        }
    }
}
