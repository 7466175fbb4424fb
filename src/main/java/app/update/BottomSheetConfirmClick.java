/*
 * Confirm handler in the update flow that starts the fragment's download task through
 * DownloaderProxy, then closes the bottom sheet and the update dialog fragment.
 */
package app.update;

import android.view.View;

import app.download.DownloaderProxy;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetConfirmClick implements View.OnClickListener {
    public final UpdateAppDialogFragment fragment;

    public final BottomSheetDialog dialog;

    public BottomSheetConfirmClick(UpdateAppDialogFragment fragment, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        // Set before startTask so the task already carries these values when it is handed over.
        fragment.getDownloadTask().setShowNotify(true);
        fragment.getDownloadTask().setRequireWiFi(1);
        DownloaderProxy.INSTANCE.notifyStatusById(fragment.getDownloadTask().getUuid(), 1);
        DownloaderProxy.INSTANCE.startTask(fragment.getDownloadTask());
        dialog.dismiss();
        fragment.dismiss();
    }
}
