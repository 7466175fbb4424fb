package app.camera.task;

/**
 * 变焦
 */
public class ZoomTask extends CameraTask {


    public CameraHolder camera;
    public int zoomLevel;

    /**
     * The level is passed to setZoom unchanged. No range check is done here.
     */
    public ZoomTask(CameraHolder obj, int level) {
        this.camera = obj;
        this.zoomLevel = level;
    }


    @Override
    public Object call() {
        try {
            // Zoom is applied only when opened is true. Any failure is swallowed, and call always
            // returns null.
            if (((ScanCamera) camera).opened) {
                ((ScanCamera) camera).setZoom(zoomLevel);
            }
        } catch (Exception e) {
            e.getMessage();


        }
        return null;
    }
}
