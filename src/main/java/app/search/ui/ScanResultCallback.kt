/*
 * Receives scan SDK results. A non-null result is logged, the scan view is resumed, and then the
 * result goes to the activity's handler; a null result is ignored and failures are only logged.
 */
package app.search.ui

import android.util.Log
import com.mivarex.browser.search.ScanActivity
import com.tencent.scanlib.kit.QBarSdkCallback
import com.tencent.scanlib.model.ScanResult

class ScanResultCallback(private val activity:ScanActivity):QBarSdkCallback {
    override fun onIdentityResult(result: ScanResult?) {
        result?.let {
            Log.d(activity.TAG,it.data)
            activity.scanView.onResume()
            activity.handleScanResult(it)
        }
    }

    override fun onFail(errCode: Int, msg: String) {
        Log.e(activity.TAG,"onIdentityResult fail code: $errCode message: $msg")
    }
}
