/*
 * Download listener for the privacy policy web view that, instead of downloading, logs every
 * callback argument under the activity's tag and then starts an activity with a view intent for
 * the URL.
 */
package app.settings.click;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.DownloadListener;

import com.mivarex.browser.settings.PrivacyPolicyActivity;

public final class PrivacyPolicyDownloadListener implements DownloadListener {
    public final PrivacyPolicyActivity activity;

    public PrivacyPolicyDownloadListener(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Log.i(activity.tag, "url=" + url + ",userAgent=" + userAgent + ",contentDisposition=" + contentDisposition + ",mimetype=" + mimetype + ",contentLength=" + contentLength);
        // Hand the download URL to an external viewer
        Intent intent = (new Intent()).setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse(url);
        // The URL is parsed unchanged into the intent data, and setFlags replaces any flags the
        // intent already had with this single value rather than adding to them.
        intent = intent.setData(uri).setFlags(268435456);
        activity.startActivity(intent);
    }

}
