package com.tencent.scanlib.kit;

import com.tencent.scanlib.model.ScanResult;

/**
 * Told what a scan found, or why it failed (an ErrorCode and a message).
 */
public interface QBarSdkCallback {
    void onIdentityResult(ScanResult result);

    void onFail(int errCode, String msg);
}
