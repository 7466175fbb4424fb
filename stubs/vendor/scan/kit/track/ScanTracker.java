// Stand-in for the scan kit vendor's session tracker (vendor.scan.kit.track, closed, not served):
// the scan sessions open on screen, each with the callback that hears its engine's answers
// (codes found, try again after a delay, zoom, reset). An answer for a closed session is dropped.
package vendor.scan.kit.track;

import com.tencent.scanlib.model.ScanResultWithDetect;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import vendor.scan.engine.base.common.event.ScanEvent;

public class ScanTracker {
    public static final ScanTracker instance = new ScanTracker();

    private final Map<Long, Callback> sessions = new ConcurrentHashMap<>();

    public void addSession(long session, Callback callback) {
        sessions.put(session, callback);
    }

    public void removeSession(long session) {
        sessions.remove(session);
    }

    public void results(long session, List<ScanResultWithDetect> results) {
        Callback callback = sessions.get(session);
        if (callback != null) {
            callback.onResults(session, results);
        }
    }

    public void retry(long session, long retryDelay) {
        Callback callback = sessions.get(session);
        if (callback != null) {
            callback.onRetry(session, retryDelay);
        }
    }

    public interface Callback {
        void onRetry(long session, long retryDelay);

        void onResults(long session, List<ScanResultWithDetect> results);

        void onZoomChanged(long session, ScanEvent event);

        void onReset();
    }
}
