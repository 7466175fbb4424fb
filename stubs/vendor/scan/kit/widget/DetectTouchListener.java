// Stand-in for the scan kit vendor's pick listener (vendor.scan.kit.widget, closed, not served):
// the code the user taps among several found goes to the scan view's callback.
package vendor.scan.kit.widget;

import com.tencent.scanlib.kit.QBarSdkCallback;
import com.tencent.scanlib.model.ScanResultWithDetect;
import com.tencent.scanlib.ui.ScanCodeDetectView;

public class DetectTouchListener {
    private final ScanCodeDetectView view;

    public DetectTouchListener(ScanCodeDetectView view) {
        this.view = view;
    }

    public void onDetectTouched(ScanResultWithDetect result) {
        QBarSdkCallback callback = view.callBack;
        if (callback != null && result != null) {
            callback.onIdentityResult(result.getScanResult());
        }
    }
}
