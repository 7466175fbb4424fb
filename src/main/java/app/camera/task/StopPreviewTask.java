/*
 * Stops the camera preview and clears the previewing flag. It does nothing if the holder is null,
 * preview is not running or the underlying Camera is null. Errors are swallowed, and call returns
 * null.
 */
package app.camera.task;

import java.util.concurrent.Callable;

/**
 * 停止预览
 */
public class StopPreviewTask implements Callable{


    public CameraHolder camera;

    public StopPreviewTask(CameraHolder obj) {
        this.camera = obj;
    }


    @Override
    public Object call() {
        try {
            if (camera != null&&((ScanCamera)camera).previewing) {
                 if (   ((ScanCamera)camera).camera!=null){
                     ((ScanCamera)camera).camera.stopPreview();
                     ((ScanCamera)camera).previewing=false;
                 }


            }

        } catch (Exception e) {
            e.getMessage();
        }

        return null;
    }
}
