package com.tencent.scanlib.ui;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.AttributeSet;

import app.camera.task.CameraJob;
import app.camera.task.CameraTaskRunnable;
import app.camera.task.ScanCamera;
import app.camera.task.ZoomTask;
import app.cloud.scan.decode.QBarAIDecoder;
import app.decode.config.reader.util.DecodeConfigs;
import app.scan.view.ScanView;

import com.tencent.scanlib.kit.QBarCodeKit;
import com.tencent.scanlib.kit.QBarSdkCallback;
import com.tencent.scanlib.model.ScanResultWithDetect;

import java.util.List;

import vendor.scan.kit.camera.PreviewTasks;
import vendor.scan.kit.track.ScanTracker;

/**
 * The camera scan view: it follows its screen's lifecycle (onCreate sets it up, onResume opens the
 * camera, onPause stops the preview, onStop and onDestroy close the camera) and reads codes from
 * the preview one frame a shot. What a frame gives goes to the open session's tracker callback;
 * a frame without a code asks for the next one.
 */
public class ScanCodeView extends ScanView {
    private static final String TAG = "ScanCodeView";

    public boolean isCameraPreview;
    /**
     * The session the frames are read for (0: none).
     */
    public volatile long curSession;
    public QBarSdkCallback callBack;
    public QBarAIDecoder decoder;

    public ScanCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanCallBack(QBarSdkCallback callBack) {
        this.callBack = callBack;
    }

    @Override
    public void init() {
        super.init();
        decoder = new QBarAIDecoder(TAG);
        decoder.init(1, DecodeConfigs.create(getContext()));
        decoder.setReaders(QBarCodeKit.readers);
    }

    public void onCreate() {
        init();
    }

    /**
     * ScanCodeDetectView opens the camera and its session here.
     */
    public void onResume() {
    }

    public void onPause() {
        ScanTracker.instance.removeSession(curSession);
        curSession = 0;
        isCameraPreview = false;
        stopPreview();
    }

    public void onStop() {
        closeCamera();
    }

    public void onDestroy() {
        closeCamera();
        cameraThread.shutdown();
    }

    public void startPreview(final PreviewTasks.StartCallback callback) {
        startPreview(new CameraJob.Listener() {
            @Override
            public void onDone() {
                callback.onStarted();
            }
        });
    }

    /**
     * Reads the preview frame that comes after the delay (ms) for the session open then.
     */
    public void takeOneShot(long delay) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                final long session = curSession;
                final ScanCamera camera = (ScanCamera) scanCamera;
                if (session == 0 || camera.camera == null || !camera.previewing) {
                    return;
                }
                camera.camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                    @Override
                    public void onPreviewFrame(final byte[] data, Camera unused) {
                        final Point size = camera.previewSize;
                        if (cameraThread.isShutdown() || data == null || size == null) {
                            return;
                        }
                        cameraThread.execute(new Runnable() {
                            @Override
                            public void run() {
                                readFrame(session, data, size);
                            }
                        });
                    }
                });
            }
        }, delay);
    }

    /**
     * A preview frame is NV21: its first width x height bytes are the brightness, all a code
     * reader needs.
     */
    private void readFrame(long session, byte[] data, Point size) {
        int count = size.x * size.y;
        if (data.length < count) {
            ScanTracker.instance.retry(session, 0);
            return;
        }
        int[] pixels = new int[count];
        for (int i = 0; i < count; i++) {
            int y = data[i] & 0xff;
            pixels[i] = 0xff000000 | (y << 16) | (y << 8) | y;
        }
        List<ScanResultWithDetect> results = decoder.detect(pixels, size);
        if (!results.isEmpty()) {
            ScanTracker.instance.results(session, results);
        }
        ScanTracker.instance.retry(session, 0);
    }

    /**
     * Zooms to the camera's level nearest above the factor.
     */
    public void changeCurrentCameraZoom(float zoom) {
        ScanCamera camera = (ScanCamera) scanCamera;
        if (camera.camera == null) {
            return;
        }
        List<Integer> ratios = camera.camera.getParameters().getZoomRatios();
        if (ratios == null) {
            return;
        }
        int level = 0;
        while (level < ratios.size() - 1 && ratios.get(level) < zoom * 100) {
            level++;
        }
        cameraThread.execute(new CameraTaskRunnable(executor, new ZoomTask(scanCamera, level), null));
    }
}
