// Stand-in for QQ connect's SystemUtils/Util helpers (versions, storage, files), a closed SDK class.
package tencent.common.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.global.Global;

public class SystemHelper {
    public static String cachedVersion;

    public static String getVersionName(Context context, String packageName) {
        return PackageUtils.getInstalledVersion(context, packageName);
    }

    public static void cacheAppVersion(Context context, String packageName) {
        cachedVersion = PackageUtils.getInstalledVersion(context, packageName);
    }

    /** The first maxLength characters. */
    public static String truncate(String text, int maxLength, String charset, String suffix) {
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength) + (suffix == null ? "" : suffix);
    }

    public static boolean isPad(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** True when QQ is older than the version or not installed. */
    public static boolean isQqVersionBelow(Context context, String version) {
        return PackageUtils.compareQqVersion(context, version) < 0;
    }

    public static boolean hasExternalStorage() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static File getAppExternalDir(Context context, String name) {
        return context == null ? null : context.getExternalFilesDir(name);
    }

    /** Whether the path is inside this app's own (internal or external) storage. */
    public static boolean isAppSpecificDir(String path) {
        Context context = Global.getContext();
        if (path == null || context == null) {
            return false;
        }
        File external = context.getExternalFilesDir(null);
        String dataDir = context.getApplicationInfo().dataDir;
        return (external != null && path.startsWith(external.getParentFile().getAbsolutePath()))
                || (dataDir != null && path.startsWith(dataDir));
    }

    public static boolean hasSdPermission() {
        Context context = Global.getContext();
        return context != null && context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean copyFile(Context context, String from, String to) {
        File target = new File(to);
        File parent = target.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
