package app.camera.task;

/**
 * 相机实现的标记接口
 */
public interface CameraHolder {
}
