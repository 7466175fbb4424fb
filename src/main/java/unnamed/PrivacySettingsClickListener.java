/*
 * Handles clicks on the privacy settings screen, choosing the action from a kind fixed at
 * construction. An unknown kind throws NullPointerException.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.mivarex.browser.settings.PermissionSettingsActivity;
import com.mivarex.browser.settings.PrivacyPolicyActivity;
import com.mivarex.browser.settings.PrivacySettingsActivity;

/**
 * Kind 0 closes the privacy screen, kind 1 opens the third-party share list (its row's title) in
 * the policy page and kind 2 opens permission settings; target must be a PrivacySettingsActivity.
 */
public final class PrivacySettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View it) {
        Intent intent;
        switch (this.kind) {
            case 0:
                ((PrivacySettingsActivity)this.target).finish();
                return;
            case 1:
                // The policy screen receives the page to show through the url extra. This is the
                // same share-list document address that kind 9 of SettingsNavClickListener sends.
                intent = new Intent();
                intent.setClass((PrivacySettingsActivity)this.target, PrivacyPolicyActivity.class);
                intent.putExtra("url", "https://docs.example/res/doc/privacy_browser_share.html?lang=zh_CN");
                ((PrivacySettingsActivity)this.target).startActivity(intent);
                return;
            case 2:
                // Permission settings need no extras, so the context-and-class constructor is
                // enough. The privacy activity is not finished and remains in the back stack.
                intent = new Intent((PrivacySettingsActivity)this.target, PermissionSettingsActivity.class);
                ((PrivacySettingsActivity)this.target).startActivity(intent);
                return;
            default:
                throw null;
        }
    }

    public PrivacySettingsClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
