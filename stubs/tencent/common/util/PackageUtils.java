// Stand-in for QQ connect's package helpers (installed versions of QQ/TIM and their comparison), a closed SDK class.
package tencent.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageUtils {
    public static int queryFlags() {
        return 0;
    }

    public static PackageInfo findInstalledPackage(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The installed version name, or null when the package is missing. */
    public static String getInstalledVersion(Context context, String packageName) {
        PackageInfo info = findInstalledPackage(context, packageName);
        return info == null ? null : info.versionName;
    }

    /** Compares the installed QQ with the given version; a missing QQ counts as older (-1). */
    public static int compareQqVersion(Context context, String version) {
        return compareVersions(getInstalledVersion(context, "com.tencent.mobileqq"), version);
    }

    /** Dotted numeric comparison: -1, 0 or 1; a null or unparsable first version is -1. */
    public static int compareVersions(String a, String b) {
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        try {
            for (int i = 0; i < Math.max(x.length, y.length); i++) {
                int p = i < x.length ? Integer.parseInt(x[i].trim()) : 0;
                int q = i < y.length ? Integer.parseInt(y[i].trim()) : 0;
                if (p != q) {
                    return p < q ? -1 : 1;
                }
            }
            return 0;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
