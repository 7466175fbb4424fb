package app.scan.ui;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.tencent.scanlib.activity.QBarCodeScanActivity;

/**
 * The action bar's right action: pick a picture to scan, once the kit is licensed.
 */
public class RightClickListener implements View.OnClickListener {
    public final BaseScanActivity scanActivity;

    public RightClickListener(BaseScanActivity scanActivity) {
        this.scanActivity = scanActivity;
    }

    @Override
    public void onClick(View v) {
        if (((QBarCodeScanActivity) scanActivity).g_3 == 0) {
            Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            scanActivity.startActivityForResult(pick, QBarCodeScanActivity.PICK_IMAGE_REQUEST_CODE);
        }
    }
}
