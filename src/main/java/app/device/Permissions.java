package app.device;

import android.Manifest;

/**
 * 权限请求上下文
 */
public class Permissions {
    /**
     * 设备权限
     */
    public static final String[] REQUIRED_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};
}
