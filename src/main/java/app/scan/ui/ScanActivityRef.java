/*
 * Permission callback holding the scan activity. BaseScanActivity installs it on
 * PermissionsHandler before checking permissions.
 */
package app.scan.ui;

import app.scan.permission.PermissionsHandler;

import com.tencent.scanlib.activity.QBarCodeScanActivity;

/**
 * 权限处理回调
 */
public class ScanActivityRef  implements PermissionsHandler.Callback  {

    public final QBarCodeScanActivity activity;
    public ScanActivityRef(QBarCodeScanActivity activity){
        this.activity=activity;
    }

}
