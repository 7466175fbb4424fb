package app.camera.task;

/**
 * 预览任务 (see CameraJob)
 */
public abstract class PreviewJob extends CameraJob {
}
