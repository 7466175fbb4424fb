package app.camera.task;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import java.io.IOException;
import java.util.List;

/**
 * 扫码相机: the device's back camera as the scan view uses it. Opened, previewing and zoomed off
 * the main thread by the camera tasks; the flash is switched from the screen.
 */
public class ScanCamera implements CameraHolder {

    /**
     * 相机, null until opened and again once closed
     */
    public Camera camera;
    public volatile boolean opened;
    public volatile boolean previewing;
    /**
     * The current zoom as a factor (1 unzoomed), which the found codes' points are scaled by.
     */
    public float zoomRatio = 1f;
    /**
     * The preview's size in the camera's own orientation (landscape), set with the view's size.
     */
    public Point previewSize;

    /**
     * A square focus or metering area around a touch, in the camera's -1000..1000 space. The touch
     * is read against the preview size; coefficient widens the square (300 at 1).
     */
    public static Rect calcFocusRect(float x, float y, float coefficient, Camera.Size previewSize) {
        int areaSize = (int) (300 * coefficient);
        int centerX = (int) (x / previewSize.width * 2000 - 1000);
        int centerY = (int) (y / previewSize.height * 2000 - 1000);
        int left = clamp(centerX - areaSize / 2, -1000, 1000 - areaSize);
        int top = clamp(centerY - areaSize / 2, -1000, 1000 - areaSize);
        return new Rect(left, top, left + areaSize, top + areaSize);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Opens the back camera, upright for a portrait screen and focusing on its own where it can.
     * No camera leaves opened false.
     */
    public void open() {
        if (camera != null) {
            return;
        }
        camera = Camera.open();
        if (camera == null) {
            return;
        }
        camera.setDisplayOrientation(90);
        Camera.Parameters parameters = camera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);
        }
        Camera.Size size = parameters.getPreviewSize();
        previewSize = new Point(size.width, size.height);
        opened = true;
    }

    public void close() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        opened = false;
        previewing = false;
        zoomRatio = 1f;
    }

    /**
     * Picks the supported preview size whose shape is nearest the view's (the larger one of
     * equal shape). A view not laid out yet (0 x 0) keeps the camera's size.
     */
    public void setPreviewSize(Point viewSize) {
        if (camera == null || viewSize.x <= 0 || viewSize.y <= 0) {
            return;
        }
        // the camera's sizes are landscape
        float viewRatio = (float) Math.max(viewSize.x, viewSize.y) / Math.min(viewSize.x, viewSize.y);
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size best = parameters.getPreviewSize();
        float bestDiff = Float.MAX_VALUE;
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                float diff = Math.abs((float) size.width / size.height - viewRatio);
                if (diff < bestDiff - 0.01f
                        || (Math.abs(diff - bestDiff) <= 0.01f && size.width * size.height > best.width * best.height)) {
                    best = size;
                    bestDiff = diff;
                }
            }
        }
        parameters.setPreviewSize(best.width, best.height);
        camera.setParameters(parameters);
        previewSize = new Point(best.width, best.height);
    }

    public void startPreview(SurfaceTexture surfaceTexture, Camera.PreviewCallback callback) throws IOException {
        if (camera == null) {
            return;
        }
        camera.setPreviewTexture(surfaceTexture);
        if (callback != null) {
            camera.setPreviewCallback(callback);
        }
        camera.startPreview();
        previewing = true;
    }

    /**
     * One zoom step in or out, within what the camera has.
     */
    public void zoom(boolean in) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (!parameters.isZoomSupported()) {
            return;
        }
        setZoom(parameters.getZoom() + (in ? 1 : -1));
    }

    public void setZoom(int level) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (!parameters.isZoomSupported()) {
            return;
        }
        int zoom = clamp(level, 0, parameters.getMaxZoom());
        parameters.setZoom(zoom);
        camera.setParameters(parameters);
        List<Integer> ratios = parameters.getZoomRatios();
        zoomRatio = ratios != null && zoom < ratios.size() ? ratios.get(zoom) / 100f : 1f;
    }

    public void resetZoom() {
        setZoom(0);
    }

    public boolean isFlash() {
        return camera != null && Camera.Parameters.FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode());
    }

    /**
     * Torch on or off; a camera without a torch stays as it is.
     */
    public void setFlash(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes == null || !modes.contains(mode)) {
            return;
        }
        parameters.setFlashMode(mode);
        camera.setParameters(parameters);
    }
}
