// Stand-in for QQ connect's image scaling task (shrinks a local share image into the app's cache), a closed SDK class.
package tencent.connect.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScaleImageTask implements Runnable {
    private static final int MAX_SIDE = 640;

    private final String path;
    private final ScaleImageHandler handler;
    private final Activity activity;

    public ScaleImageTask(String path, ScaleImageHandler handler, Activity activity) {
        this.path = path;
        this.handler = handler;
        this.activity = activity;
    }

    /** Posts 0 with the scaled file's path, or 1 when the image cannot be read or written. */
    @Override
    public void run() {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            handler.obtainMessage(1).sendToTarget();
            return;
        }
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(source.getWidth(), source.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)),
                Math.max(1, Math.round(source.getHeight() * scale)), true);
        File out = new File(activity.getCacheDir(), "qqshare_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 85, stream);
            handler.obtainMessage(0, out.getAbsolutePath()).sendToTarget();
        } catch (IOException e) {
            handler.obtainMessage(1).sendToTarget();
        }
    }
}
