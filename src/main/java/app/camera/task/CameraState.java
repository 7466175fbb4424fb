package app.camera.task;

import android.hardware.Camera;

/**
 * 相机
 */
 public class CameraState {

    /**
     * 相机 id
     */
     public int cameraId;

    /**
     * 相机
     */
    public Camera camera;
}
