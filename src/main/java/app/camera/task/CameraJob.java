package app.camera.task;

import java.util.concurrent.Callable;

/**
 * 相机任务: one step on the camera, run off the main thread by one of the task runnables, which
 * then tell its listener on the main thread. StartJob, CameraTask, PreviewJob and CameraCloseTask
 * are this same job under the names their runnables use.
 */
public abstract class CameraJob implements Callable<Object> {

    @Override
    public abstract Object call();

    /** Told on the main thread once the job has run. */
    public interface Listener {
        void onDone();
    }
}
