// Stand-in for QQ connect's image step callback of a share: on a prepared image the share goes on, else it fails.
package tencent.connect.share;

import android.app.Activity;
import android.os.Bundle;

import qqsdk.auth.UiError;
import qqsdk.auth.UiListener;

public abstract class ImageResultCallback {
    public final QqShareClient client;
    public final Bundle bundle;
    public final String title;
    public final String summary;
    public final UiListener listener;
    public final Activity activity;

    protected ImageResultCallback(QqShareClient client, Bundle bundle, String title, String summary,
                                  UiListener listener, Activity activity) {
        this.client = client;
        this.bundle = bundle;
        this.title = title;
        this.summary = summary;
        this.listener = listener;
        this.activity = activity;
    }

    /** Code 0 with the local image path goes on with the share; other codes report an error. */
    public void onComplete(int code, Object path) {
        if (code == 0 && path != null) {
            bundle.putString("imageLocalUrl", path.toString());
            client.sendShare(activity, bundle, listener);
        } else {
            listener.onError(new UiError(-6, "image not available", "code " + code));
        }
    }
}
