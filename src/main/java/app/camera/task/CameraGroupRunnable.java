/*
 * Executes a StartJob on the calling thread. When the job completes without throwing and a
 * listener exists, it posts listener.onDone() to the owner's handler, so the callback runs on that
 * handler's thread. A failing job is logged with its stack trace and onDone is not posted.
 */
package app.camera.task;

import android.util.Log;

import app.util.TaskExecutor;

/**
 * 开始预览任务
 */
 public class CameraGroupRunnable implements Runnable {


    public final StartJob task;

    public final TaskExecutor owner;

    public final StartJob.Listener listener;


    public CameraGroupRunnable(TaskExecutor exe,StartJob jobs, StartJob.Listener listener){
        this.owner=exe;
        this.task=jobs;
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
            Log.e("CameraGroupRunnable", "Camera job failed", e);
        }



    }




}
