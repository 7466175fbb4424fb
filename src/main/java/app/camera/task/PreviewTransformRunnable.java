/*
 * Runs a PreviewJob, then on the owner's handler applies a transform matrix to the scanner's
 * texture view so the preview is mapped onto it. It finally reports completion to the start
 * listener carried by the preview listener. The handler step does nothing unless the camera is
 * opened, is previewing and a surface texture exists.
 */
package app.camera.task;

import app.util.TaskExecutor;

import android.graphics.Point;
import android.util.Log;

import app.scan.view.ScanView;

public class PreviewTransformRunnable implements Runnable {


    public final TaskExecutor owner;

    public final PreviewJob task;

    public final PreviewJob.Listener listener;


    public PreviewTransformRunnable(TaskExecutor owner, PreviewJob task, PreviewJob.Listener listener){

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

                        ScanView.PreviewListener previewListener = (ScanView.PreviewListener)listener;
                        // These conditions are checked on the handler thread after the job,
                        // because camera state can change between the job and this posted step. If
                        // any of them is false, neither the transform nor startListener.onDone
                        // runs.
                        if (((ScanCamera)previewListener.scanner.scanCamera).opened&&((ScanCamera)previewListener.scanner.scanCamera).previewing&&previewListener.scanner.surfaceTexture!=null){
                            // computePreviewMatrix receives the camera's chosen preview size and
                            // the view's current pixel size, so the matrix reflects the view as
                            // laid out at this moment.
                            previewListener.scanner.textureView.setTransform(  previewListener.scanner.computePreviewMatrix(((ScanCamera)previewListener.scanner.scanCamera).previewSize,
                                    new Point(previewListener.scanner.textureView.getWidth(),previewListener.scanner.textureView.getHeight())));
                            if (previewListener.startListener !=null){
                                previewListener.startListener.onDone();

                            }

                        }

                    }
                });



            }

        }catch (Exception e){
            Log.e("PreviewTransformRunnable", "Camera job failed", e);
        }


    }
}
