package app.scan.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

import app.camera.task.CameraCloseRunnable;
import app.camera.task.CameraCloseTask;
import app.camera.task.CameraGroupRunnable;
import app.camera.task.CameraHolder;
import app.camera.task.CameraJob;
import app.camera.task.PreviewJob;
import app.camera.task.PreviewSizeRunnable;
import app.camera.task.PreviewTransformRunnable;
import app.camera.task.RestartPreviewTask;
import app.camera.task.ScanCamera;
import app.camera.task.StartJob;
import app.camera.task.StartPreviewTask;
import app.camera.task.StopPreviewRunnable;
import app.camera.task.StopPreviewTask;
import app.util.TaskExecutor;

import vendor.scan.kit.camera.CameraCallbacks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The camera preview on a TextureView. The camera is opened, previewed and closed one task at a
 * time on its own thread; what follows each task runs on the main thread. A preview asked for
 * before the view has its surface starts once the surface is there.
 */
public class ScanView extends FrameLayout implements TextureView.SurfaceTextureListener {

    public CameraHolder scanCamera = new ScanCamera();
    public TextureView textureView;
    public SurfaceTexture surfaceTexture;
    /**
     * Waits for the surface; told once the preview runs.
     */
    public CameraJob.Listener startListener;

    public final TaskExecutor executor = TaskExecutor.Holder.INSTANCE;
    public final ExecutorService cameraThread = Executors.newSingleThreadExecutor();

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Puts the preview under whatever the view adds later.
     */
    public void init() {
        textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(this);
        addView(textureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Opens the camera, sizes its preview to this view and starts it; the callback hears once it
     * runs. Without a camera nothing is heard.
     */
    public void openCamera(CameraCallbacks.OpenCallback callback) {
        final ScanCamera camera = (ScanCamera) scanCamera;
        CameraJob open = new CameraJob() {
            @Override
            public Object call() {
                camera.open();
                return null;
            }
        };
        cameraThread.execute(new PreviewSizeRunnable(executor, open, new OpenListener(this, callback)));
    }

    public void startPreview(CameraJob.Listener listener) {
        startListener = listener;
        if (surfaceTexture == null) {
            return;
        }
        StartJob start = new StartPreviewTask(scanCamera, surfaceTexture, null);
        cameraThread.execute(new CameraGroupRunnable(executor, start, new PreviewListener(this, listener)));
    }

    public void stopPreview() {
        cameraThread.execute(new StopPreviewRunnable(new StopPreviewTask(scanCamera)));
    }

    public void closeCamera() {
        final ScanCamera camera = (ScanCamera) scanCamera;
        CameraCloseTask close = new CameraCloseTask() {
            @Override
            public Object call() {
                camera.close();
                return null;
            }
        };
        cameraThread.execute(new CameraCloseRunnable(executor, close, null));
    }

    /**
     * Fills the view with the preview, cropping what sticks out, instead of stretching it. The
     * preview size is the camera's (landscape); on a portrait view it is shown turned.
     */
    public Matrix computePreviewMatrix(Point previewSize, Point viewSize) {
        Matrix matrix = new Matrix();
        if (previewSize == null || viewSize.x <= 0 || viewSize.y <= 0) {
            return matrix;
        }
        boolean portrait = viewSize.y > viewSize.x;
        float bufferWidth = portrait ? previewSize.y : previewSize.x;
        float bufferHeight = portrait ? previewSize.x : previewSize.y;
        float scale = Math.max(viewSize.x / bufferWidth, viewSize.y / bufferHeight);
        matrix.setScale(bufferWidth * scale / viewSize.x, bufferHeight * scale / viewSize.y,
                viewSize.x / 2f, viewSize.y / 2f);
        return matrix;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        surfaceTexture = surface;
        if (startListener != null) {
            startPreview(startListener);
        }
    }

    /**
     * A new size: the preview restarts on the surface and is fitted again.
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        surfaceTexture = surface;
        if (((ScanCamera) scanCamera).previewing) {
            PreviewJob restart = new RestartPreviewTask(scanCamera, surface, null);
            cameraThread.execute(new PreviewTransformRunnable(executor, restart, new PreviewListener(this, null)));
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        surfaceTexture = null;
        // the view leaves its window after the screen is gone, and the camera with it
        if (!cameraThread.isShutdown()) {
            stopPreview();
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * After the camera opened: the view's callback, heard once the preview runs.
     */
    public static class OpenListener implements CameraJob.Listener {
        public final ScanView scanner;
        public final CameraCallbacks.OpenCallback callback;

        public OpenListener(ScanView scanner, CameraCallbacks.OpenCallback callback) {
            this.scanner = scanner;
            this.callback = callback;
        }

        // PreviewSizeRunnable does what follows the opening with this listener's fields
        @Override
        public void onDone() {
        }
    }

    /**
     * After a preview start: fits the preview to the view and tells the one waiting, only when
     * the preview runs on the surface.
     */
    public static class PreviewListener implements PreviewJob.Listener {
        public final ScanView scanner;
        public final CameraJob.Listener startListener;

        public PreviewListener(ScanView scanner, CameraJob.Listener startListener) {
            this.scanner = scanner;
            this.startListener = startListener;
        }

        @Override
        public void onDone() {
            ScanCamera camera = (ScanCamera) scanner.scanCamera;
            if (camera.opened && camera.previewing && scanner.surfaceTexture != null) {
                scanner.textureView.setTransform(scanner.computePreviewMatrix(camera.previewSize,
                        new Point(scanner.textureView.getWidth(), scanner.textureView.getHeight())));
                if (scanner.startListener == startListener) {
                    scanner.startListener = null;
                }
                if (startListener != null) {
                    startListener.onDone();
                }
            }
        }
    }
}
