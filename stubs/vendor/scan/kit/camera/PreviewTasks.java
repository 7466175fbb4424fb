// Stand-in for the scan kit vendor's preview callbacks (vendor.scan.kit.camera, closed, not served).
package vendor.scan.kit.camera;

public class PreviewTasks {
    /** Told once the preview runs (on the main thread). */
    public interface StartCallback {
        void onStarted();
    }
}
