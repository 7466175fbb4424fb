/*
 * Runs a CameraCloseTask on the calling thread. If the task returns without throwing and a
 * listener was supplied, it posts a success log line to the owner's handler. The listener is only
 * checked for null here.
 */
package app.camera.task;

import app.util.TaskExecutor;

import app.log.LogFacade;
import app.log.FileLogger;
import app.log.LogState;

/**
 * 关闭相机
 */
 public class CameraCloseRunnable implements Runnable {


    public final TaskExecutor owner;

    public final CameraCloseTask task;

    public final CameraCloseTask.Listener listener;


    public CameraCloseRunnable(TaskExecutor owner, CameraCloseTask task, CameraCloseTask.Listener listener){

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
                         LogFacade logFacade = LogState.instance;
                         // The line is written only when a log facade exists, logging is enabled
                         // and a file logger is present; otherwise the posted runnable does
                         // nothing.
                         if (logFacade != null && LogState.enabled) {
                             FileLogger printer = logFacade.fileLogger;
                             if (printer != null) {
                                 printer.log(6, "ScanView", "cameraClosed success!");
                             }
                         }
                     }
                 });

             }

         }catch (Exception e){
             // A close that throws is caught here, so no log line is posted.
             e.getMessage();
         }


    }

}
