/*
 * Runs a CameraJob, then sizes and starts the camera preview on the owner's handler. The handler
 * step sets the preview size from the texture view's current width and height. It then starts
 * preview with a PreviewStartListener wrapping the same listener, so sizing always precedes
 * starting.
 */
package app.camera.task;

import app.util.TaskExecutor;

import android.graphics.Point;
import android.util.Log;

import app.scan.view.PreviewStartListener;
import app.scan.view.ScanView;

public class PreviewSizeRunnable implements Runnable {


    public final TaskExecutor owner;
    public final CameraJob task;
    public final CameraJob.Listener listener;


    public PreviewSizeRunnable(TaskExecutor owner, CameraJob task, CameraJob.Listener listener) {
        this.owner = owner;
        this.task = task;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            task.call();
            if (listener!=null) {
                owner.handler.post(new Runnable(){

                    @Override
                    public void run() {
                        // The listener must be a ScanView.OpenListener and scanner.scanCamera a
                        // ScanCamera. Otherwise these casts throw inside the posted runnable,
                        // which runs outside the try block below.
                        ScanView.OpenListener openListener = (ScanView.OpenListener)listener;
                        ScanCamera scanCamera=(ScanCamera)openListener.scanner.scanCamera;
                        Point point=new Point(openListener.scanner.textureView.getWidth(),openListener.scanner.textureView.getHeight());
                        scanCamera.setPreviewSize(point);
                        openListener.scanner.startPreview(new PreviewStartListener(openListener));
                 }
                });

            }

        } catch (Exception e) {
            Log.e("PreviewSizeRunnable", "Camera job failed", e);
        }

    }



}
