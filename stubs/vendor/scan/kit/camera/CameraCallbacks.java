// Stand-in for the scan kit vendor's camera callbacks (vendor.scan.kit.camera, closed, not served).
package vendor.scan.kit.camera;

public class CameraCallbacks {
    /** Told once the camera is open (on the main thread). */
    public interface OpenCallback {
        void onOpened();
    }
}
