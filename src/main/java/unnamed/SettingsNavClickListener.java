/*
 * Routes each settings click to its action, with kind fixed at construction and activity expected
 * to be the SettingsActivity. Kind 2 finishes the screen, and every other kind starts one settings
 * or policy activity from it. Kinds 0, 6, 7 and 9 also send an analytics event, and unknown kinds
 * throw NullPointerException.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import app.analytics.BrowserAnalytics;

import com.mivarex.browser.settings.AccountManageSettingsActivity;
import com.mivarex.browser.settings.ClearDataSettingsActivity;
import com.mivarex.browser.settings.DownloadSettingsActivity;
import com.mivarex.browser.settings.PermissionSettingsActivity;
import com.mivarex.browser.settings.PersonalizationSettingsActivity;
import com.mivarex.browser.settings.PrivacyPolicyActivity;
import com.mivarex.browser.settings.SettingTextSizeActivity;
import com.mivarex.browser.settings.SettingsActivity;
import com.mivarex.browser.settings.WebBrowserSettingsActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SettingsNavClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Typed as Object and cast to SettingsActivity in every branch, so passing any other type
     * fails with ClassCastException on click, not at construction.
     */
    public final Object activity;

    @Override
    public final void onClick(View it) {
        Intent intent;
        switch (this.kind) {
            case 0:
                intent = new Intent((SettingsActivity)this.activity, PermissionSettingsActivity.class);
                ((SettingsActivity)this.activity).startActivity(intent);
                // Kinds 0, 6, 7 and 9 share one event id and are told apart only by the name
                // value: permission, clear_data, privacy and share_list. The event is sent after
                // startActivity returns, so a launch that throws skips it.
                Map<String, Object> permissionParams = new LinkedHashMap<>();
                // A LinkedHashMap keeps insertion order, though each map here holds a single
                // entry.
                permissionParams.put("name", "permission");
                BrowserAnalytics.sendEvent(1970057L, permissionParams);
                return;
            case 1:
                // Kinds 1, 3, 4, 5 and 8 only start their target activity and send no event.
                intent = new Intent((SettingsActivity)this.activity, AccountManageSettingsActivity.class);
                ((SettingsActivity)this.activity).startActivity(intent);
                return;
            case 2:
                ((SettingsActivity)this.activity).finish();
                return;
            case 3:
                intent = new Intent((SettingsActivity)this.activity, SettingTextSizeActivity.class);
                ((SettingsActivity)this.activity).startActivity(intent);
                return;
            case 4:
                intent = new Intent((SettingsActivity)this.activity, WebBrowserSettingsActivity.class);
                ((SettingsActivity)this.activity).startActivity(intent);
                return;
            case 5:
                intent = new Intent((SettingsActivity)this.activity, PersonalizationSettingsActivity.class);
                ((SettingsActivity)this.activity).startActivity(intent);
                return;
            case 6:
                intent = new Intent((SettingsActivity)this.activity, ClearDataSettingsActivity.class);
                ((SettingsActivity)this.activity).startActivity(intent);
                Map<String, Object> clearDataParams = new LinkedHashMap<>();
                clearDataParams.put("name", "clear_data");
                BrowserAnalytics.sendEvent(1970057L, clearDataParams);
                return;
            case 7:
                // The policy page gets its document address through the url extra. Kinds 7 and 9
                // differ only in that address and in the event name.
                intent = new Intent();
                intent.setClass((SettingsActivity)this.activity, PrivacyPolicyActivity.class);
                intent.putExtra("url", "https://docs.example/res/doc/privacy_browser.html?lang=zh_CN");
                ((SettingsActivity)this.activity).startActivity(intent);
                Map<String, Object> privacyParams = new LinkedHashMap<>();
                privacyParams.put("name", "privacy");
                BrowserAnalytics.sendEvent(1970057L, privacyParams);
                return;
            case 8:
                intent = new Intent((SettingsActivity)this.activity, DownloadSettingsActivity.class);
                ((SettingsActivity)this.activity).startActivity(intent);
                return;
            case 9:
                intent = new Intent();
                intent.setClass((SettingsActivity)this.activity, PrivacyPolicyActivity.class);
                // This share-list address matches the one PrivacySettingsClickListener sends for
                // its kind 1, so both entry points open the same page.
                intent.putExtra("url", "https://docs.example/res/doc/privacy_browser_share.html?lang=zh_CN");
                ((SettingsActivity)this.activity).startActivity(intent);
                Map<String, Object> shareListParams = new LinkedHashMap<>();
                shareListParams.put("name", "share_list");
                BrowserAnalytics.sendEvent(1970057L, shareListParams);
                return;
            default:
                throw null;
        }
    }

    public SettingsNavClickListener(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }
}
