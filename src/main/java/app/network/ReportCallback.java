package app.network;

/**
 * 上报结果回调; both methods do nothing unless overridden.
 */
public interface ReportCallback {
    default void onSuccess(String response) {
    }

    default void onFailure(int code, String message) {
    }
}
