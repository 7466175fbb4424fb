// Stand-in for QQ connect's AsynLoadImg (downloads a remote share image to a local file), a closed SDK class.
package tencent.common.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import tencent.connect.share.NetworkImageCallback;

public class AsyncImageLoader {
    public static String cachePath;

    public final WeakReference<Activity> activityRef;
    public long startTime;
    public String url;
    public NetworkImageCallback callback;

    /** Downloads url into cachePath and answers on the main thread: 0 with the file, 1 on failure. */
    public final Runnable downloadTask = new Runnable() {
        @Override
        public void run() {
            int code = 1;
            String file = null;
            try {
                File dir = new File(cachePath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File target = new File(dir, Integer.toHexString(url.hashCode()) + ".jpg");
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    connection.disconnect();
                }
                code = 0;
                file = target.getAbsolutePath();
            } catch (Exception ignored) {
            }
            final int result = code;
            final String path = file;
            new Handler(Looper.getMainLooper()).post(() -> callback.onComplete(result, path));
        }
    };

    public AsyncImageLoader(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }
}
