package app.cloud.scan.permission;

import android.Manifest;

/**
 * What the scan kit needs before it starts: it keeps its logs and licence in storage.
 */
public class Permissions {
    public static final String[] requiredPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
}
