package app.scan.permission;

import android.Manifest;

/**
 * What the scan screen asks for: the camera.
 */
public class ScanPermissions {
    public static final String[] PERMISSIONS = {Manifest.permission.CAMERA};
}
