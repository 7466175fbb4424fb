package com.tencent.scanlib.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import app.scan.ui.ActivityStack;
import app.scan.ui.BaseScanActivity;

import com.tencent.scanlib.kit.ErrorCode;
import com.tencent.scanlib.kit.QBarCodeKit;
import com.tencent.scanlib.kit.QBarSdkCallback;
import com.tencent.scanlib.model.ScanResult;

import java.io.InputStream;
import java.util.List;

/**
 * The scan kit's own scan screen. It shows the licence outcome; without a licence (auth result
 * code other than 0) it reports the failure to the kit's callback and scans nothing. Licensed, the
 * action bar's right action picks a picture whose first code goes to the callback.
 */
public class QBarCodeScanActivity extends BaseScanActivity {
    public static final int PICK_IMAGE_REQUEST_CODE = 4343;

    // the loading dialog, the licence message and the licence result code
    public Dialog e;
    public String f_3 = "";
    public int g_3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText(f_3);
        setContentView(message);
        if (g_3 != 0) {
            QBarSdkCallback callback = QBarCodeKit.getCallback();
            if (callback != null) {
                callback.onFail(ErrorCode.INIT_ERROR, f_3);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE_REQUEST_CODE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        QBarSdkCallback callback = QBarCodeKit.getCallback();
        Bitmap bitmap = null;
        Uri picture = data.getData();
        try (InputStream in = getContentResolver().openInputStream(picture)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception ignored) {
        }
        if (bitmap == null) {
            if (callback != null) {
                callback.onFail(ErrorCode.INIT_ERROR, "The picked image cannot be read");
            }
            ActivityStack.getInstance().removeActivity(this);
            finish();
            return;
        }
        List<ScanResult> results = QBarCodeKit.getInstance().decodeImageWithQBar(bitmap, this);
        if (callback != null && results != null && !results.isEmpty()) {
            callback.onIdentityResult(results.get(0));
        }
        ActivityStack.getInstance().removeActivity(this);
        finish();
    }
}
