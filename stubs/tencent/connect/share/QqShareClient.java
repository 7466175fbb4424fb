// Stand-in for QQ connect's QQShare (hands a share to the QQ app through its mqqapi:// scheme), a closed SDK class.
package tencent.connect.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import qqsdk.auth.UiError;
import qqsdk.auth.UiListener;
import qqsdk.ui.ListenerManager;
import tencent.common.util.PackageUtils;
import tencent.connect.auth.SessionToken;

public class QqShareClient {
    public static final int REQUEST_QQ_SHARE = 10103;

    public final SessionToken token;
    public String shareType = "1";

    public QqShareClient(SessionToken token) {
        this.token = token;
    }

    /** Starts QQ (or TIM) with the share; the result comes back to the activity's onActivityResult. */
    public void sendShare(Activity activity, Bundle bundle, UiListener listener) {
        StringBuilder uri = new StringBuilder("mqqapi://share/to_fri?src_type=app&version=1&file_type=news");
        append(uri, "title", bundle.getString("title"));
        append(uri, "description", bundle.getString("summary"));
        append(uri, "url", bundle.getString("targetUrl"));
        append(uri, "image_url", bundle.getString("imageUrl"));
        append(uri, "audioUrl", bundle.getString("audio_url"));
        ArrayList<String> localImages = bundle.getStringArrayList("imageLocalUrlArray");
        append(uri, "file_data", localImages != null && !localImages.isEmpty()
                ? localImages.get(localImages.size() - 1) : bundle.getString("imageLocalUrl"));
        append(uri, "mini_program_appid", bundle.getString("mini_program_appid"));
        append(uri, "mini_program_path", bundle.getString("mini_program_path"));
        append(uri, "mini_program_type", bundle.getString("mini_program_type"));
        append(uri, "share_id", token.appId);
        append(uri, "open_id", token.openId);
        append(uri, "req_type", shareType);
        append(uri, "cflag", String.valueOf(bundle.getInt("cflag", 0)));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()));
        intent.setPackage(PackageUtils.getInstalledVersion(activity, "com.tencent.mobileqq") != null
                ? "com.tencent.mobileqq" : "com.tencent.tim");
        ListenerManager.getInstance().setListenerWithAction("shareToQQ", listener);
        try {
            activity.startActivityForResult(intent, REQUEST_QQ_SHARE);
        } catch (ActivityNotFoundException e) {
            listener.onError(new UiError(-6, "QQ not found", e.getMessage()));
        }
    }

    /** The page that offers QQ for download when no client can take the share. */
    public String buildUrl(String path) {
        return "https://im.qq.com/mobileqq/" + path;
    }

    private static void append(StringBuilder uri, String key, String value) {
        if (value == null || value.isEmpty()) {
            return;
        }
        uri.append('&').append(key).append('=').append(Uri.encode(
                Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)));
    }
}
