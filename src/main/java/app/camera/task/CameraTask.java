package app.camera.task;

/**
 * 相机任务 (see CameraJob)
 */
public abstract class CameraTask extends CameraJob {
}
