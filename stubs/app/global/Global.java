// Stand-in for QQ connect's Global (the open SDK's application context holder), a closed SDK class.
package app.global;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

import qqsdk.auth.UiError;
import qqsdk.auth.UiListener;
import tencent.common.log.Logger;

public class Global {
    public static Context context;

    public static Context getContext() {
        return context;
    }

    public static String getPackageName() {
        return context == null ? "" : context.getPackageName();
    }

    /** The installed package, or null when it is not installed. */
    public static PackageInfo findPackage(Context ctx, int flags, String packageName) {
        try {
            return ctx.getPackageManager().getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The SDK refuses to work until the app has said the user granted the privacy permission
     * (Tencent.setIsPermissionGranted); the listener then gets an error.
     */
    public static boolean isBlocked(String tag, UiListener listener) {
        if (tencent.auth.Tencent.isPermissionGranted) {
            return false;
        }
        Logger.error(tag, "permission not granted, call Tencent.setIsPermissionGranted(true) first");
        if (listener != null) {
            listener.onError(new UiError(-19, "permission not granted", null));
        }
        return true;
    }

    public static File getExternalFilesDir(String name) {
        return context == null ? null : context.getExternalFilesDir(name);
    }
}
