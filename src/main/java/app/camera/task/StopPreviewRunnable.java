/*
 * Wraps a StopPreviewTask as a plain Runnable with no listener or handler; anything the task
 * throws is caught and dropped.
 */
package app.camera.task;

/**
 * 停止预览
 */
public class StopPreviewRunnable implements Runnable {

    public final StopPreviewTask task;


    public StopPreviewRunnable( StopPreviewTask jobs){
        this.task=jobs;


    }
    @Override
    public void run() {
        try{
            task.call();

        }catch (Exception e){
            e.getMessage();
        }
    }
}
