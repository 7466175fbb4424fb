/*
 * Stops any running preview and starts it again on the given surface texture with the given frame
 * callback. Failures are rethrown as RuntimeException, so a caller such as
 * PreviewTransformRunnable catches and logs them instead of posting its listener.
 */
package app.camera.task;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

/**
 * 重启预览
 */
public class RestartPreviewTask extends PreviewJob {


    public CameraHolder camera;
    public SurfaceTexture surfaceTexture;
    public Camera.PreviewCallback callback;

    public RestartPreviewTask(CameraHolder obj, SurfaceTexture texture, Camera.PreviewCallback callback) {
        this.camera = obj;
        this.surfaceTexture = texture;
        this.callback = callback;
    }

    @Override
    public Object call() {
        try {

            // The stop step is skipped when the underlying Camera is null, but startPreview is
            // still attempted.
            if (((ScanCamera) camera).camera != null) {
                ((ScanCamera) camera).camera.stopPreview();
                ((ScanCamera) camera).previewing = false;
            }

            ((ScanCamera) camera).startPreview(surfaceTexture, callback);
        } catch (Exception e) {
            throw new RuntimeException(e);


        }
        // Returns null on success; failures are rethrown above.
        return null;
    }
}
