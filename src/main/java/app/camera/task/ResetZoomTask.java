/*
 * Calls resetZoom and then applies zoomLevel, in that order. Any failure in either step is
 * swallowed, and call returns null either way.
 */
package app.camera.task;

/**
 * 重置变焦
 */
public class ResetZoomTask extends CameraJob {


    public CameraHolder camera;
    public int zoomLevel;

    public ResetZoomTask(CameraHolder obj, int level) {

        this.camera = obj;
        this.zoomLevel = level;
    }


    @Override
    public Object call() {
        try {
            ((ScanCamera) camera).resetZoom();
            ((ScanCamera) camera).setZoom(zoomLevel);
        } catch (Exception e) {
            e.getMessage();


        }
        return null;
    }
}
