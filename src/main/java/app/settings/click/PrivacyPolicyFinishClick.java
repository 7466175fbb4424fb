/*
 * Click listener that closes the privacy policy screen by calling finish on the activity it holds,
 * regardless of the clicked view.
 */
package app.settings.click;

import android.view.View;

import com.mivarex.browser.settings.PrivacyPolicyActivity;

public final class PrivacyPolicyFinishClick implements View.OnClickListener {
    public final PrivacyPolicyActivity activity;

    public PrivacyPolicyFinishClick(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.finish();
    }
}
