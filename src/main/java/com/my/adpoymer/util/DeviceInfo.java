/*
 * Collects build, screen, package and stored identifier fields into the model DeviceInfo, which
 * getDeviceInfoJson turns into JSON through JsonUtil as the body of falcon ad requests. The model
 * shares this class's simple name, so it is written fully qualified.
 */
package com.my.adpoymer.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import com.my.adpoymer.json.JsonUtil;

/**
 * The device fields the ad servers take with each request.
 */
public class DeviceInfo {
    public static final String SDK_VERSION = "4.6.57";

    public static com.my.adpoymer.model.DeviceInfo getDeviceInfo(Context context) {
        com.my.adpoymer.model.DeviceInfo info = new com.my.adpoymer.model.DeviceInfo();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        info.setSdkVersion(SDK_VERSION);
        info.setAppVersion(getAppVersion(context));
        info.setBundleName(context.getPackageName());
        info.setModuleName(Build.MODEL);
        info.setManufacturer(Build.MANUFACTURER);
        info.setOsType(1);
        info.setOsVersion(Build.VERSION.RELEASE);
        info.setDeviceWidth(dm.widthPixels);
        info.setDeviceHeight(dm.heightPixels);
        info.setDensity(dm.density);
        info.setDpi(dm.densityDpi);
        info.setScreenType(ScreenUtil.getOrientation(context));
        // The oaid is whatever was saved earlier under "oaid" through SpUtil.
        info.setOaid(SpUtil.getString2(context, "oaid"));
        info.setFingerprint(Build.FINGERPRINT);
        info.setHardwareInfo(Build.HARDWARE);
        // Boot time on the wall clock: a clock reading of 10,000,000 ms with 3,600,000 ms since
        // boot gives 6,400,000; it shifts when the user changes the clock.
        info.setBootTime(System.currentTimeMillis() - SystemClock.elapsedRealtime());
        return info;
    }

    public static String getDeviceInfoJson(Context context) {
        return JsonUtil.toJson(getDeviceInfo(context));
    }

    public static int getAppVersion(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Any lookup failure gives 0 instead of an exception.
            return pi.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
