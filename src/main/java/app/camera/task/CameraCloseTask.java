package app.camera.task;

/**
 * 关闭相机任务 (see CameraJob)
 */
public abstract class CameraCloseTask extends CameraJob {
}
