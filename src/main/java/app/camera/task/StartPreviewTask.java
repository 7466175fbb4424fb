/*
 * Starts preview on the given surface texture with the given frame callback. It does this only
 * when the camera is opened and not already previewing, so a repeated start does nothing. Failures
 * are rethrown as RuntimeException, which CameraGroupRunnable catches and logs.
 */
package app.camera.task;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

/**
 * 开始预览
 */
public class StartPreviewTask extends StartJob {

    public CameraHolder camera;
    public SurfaceTexture surfaceTexture;
    public Camera.PreviewCallback callback;

    public StartPreviewTask(CameraHolder obj, SurfaceTexture tex, Camera.PreviewCallback call) {
        this.camera = obj;
        this.surfaceTexture = tex;
         this.callback=call;
    }

    @Override
    public Object call() {
        try {
              if (((ScanCamera)camera).opened&&!((ScanCamera)camera).previewing){
                  ((ScanCamera)camera).startPreview(surfaceTexture, callback);
              }


        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        return null;
    }

}
