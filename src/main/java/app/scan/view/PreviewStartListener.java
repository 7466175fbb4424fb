package app.scan.view;

import app.camera.task.CameraJob;

/**
 * The preview of a camera just opened runs: the camera counts as opened for the one who asked.
 */
public class PreviewStartListener implements CameraJob.Listener {
    public final ScanView.OpenListener openListener;

    public PreviewStartListener(ScanView.OpenListener openListener) {
        this.openListener = openListener;
    }

    @Override
    public void onDone() {
        if (openListener.callback != null) {
            openListener.callback.onOpened();
        }
    }
}
