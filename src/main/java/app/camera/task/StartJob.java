package app.camera.task;

/**
 * 开始预览任务 (see CameraJob)
 */
public abstract class StartJob extends CameraJob {
}
