/*
 * Runs a CameraTask on the calling thread, then posts listener.onDone() to the owner's handler
 * when a listener was given, so the callback runs on the handler's thread.
 */
package app.camera.task;

import app.util.TaskExecutor;

/**
 * 相机任务
 */
public class CameraTaskRunnable implements Runnable {

    public final TaskExecutor owner;

    public final CameraTask task;

    public final CameraTask.Listener listener;


    public CameraTaskRunnable(TaskExecutor owner,CameraTask task, CameraTask.Listener listener){

        this.owner=owner;

        this.task=task;

        this.listener=listener;

    }
    @Override
    public void run() {
        try{
            task.call();

            if (listener!=null) {

                owner.handler.post(new Runnable(){

                    @Override
                    public void run() {
                        listener.onDone();
                    }
                });

            }

        }catch (Exception e){
            // An exception from call() is caught and discarded here, so onDone is skipped after a
            // failure.
            e.getMessage();

        }

    }



}
