// Stand-in for QQ connect's callback after a remote share image was downloaded, a closed SDK class.
package tencent.connect.share;

import android.app.Activity;
import android.os.Bundle;

import qqsdk.auth.UiListener;

public class NetworkImageCallback extends ImageResultCallback {
    public NetworkImageCallback(QqShareClient client, Bundle bundle, String title, String summary,
                                UiListener listener, Activity activity) {
        super(client, bundle, title, summary, listener, activity);
    }
}
