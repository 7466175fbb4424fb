/*
 * Bottom sheet button handler in the update flow: it sets the fragment's download task
 * require-WiFi value to 0, shows the fragment's progress dialog using the context captured at
 * construction, then dismisses the sheet.
 */
package app.update;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetCancelClick implements View.OnClickListener {
    public final UpdateAppDialogFragment fragment;

    public final Context context;

    public final BottomSheetDialog dialog;

    public BottomSheetCancelClick(UpdateAppDialogFragment fragment, Context context, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        fragment.getDownloadTask().setRequireWiFi(0);
        fragment.showProgressDialog(context);
        dialog.dismiss();
    }
}
