// Stand-in for QQ connect's handler that brings a scaled image back to the main thread, a closed SDK class.
package tencent.connect.share;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ScaleImageHandler extends Handler {
    private final ImageResultCallback callback;

    public ScaleImageHandler(Looper looper, ImageResultCallback callback) {
        super(looper);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        callback.onComplete(msg.what, msg.obj);
    }
}
