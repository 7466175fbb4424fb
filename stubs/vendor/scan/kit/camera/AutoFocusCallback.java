// Stand-in for the scan kit vendor's tap-to-focus callback (vendor.scan.kit.camera, closed, not
// served): when the focus run ends, the camera goes back to the focus mode it had before the tap.
package vendor.scan.kit.camera;

import android.hardware.Camera;

public class AutoFocusCallback implements Camera.AutoFocusCallback {
    private final String oldFocusMode;

    public AutoFocusCallback(String oldFocusMode) {
        this.oldFocusMode = oldFocusMode;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (camera == null || oldFocusMode == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFocusMode(oldFocusMode);
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            e.getMessage();
        }
    }
}
