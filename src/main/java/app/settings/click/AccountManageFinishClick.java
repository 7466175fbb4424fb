/*
 * Click listener that closes the account management settings screen by calling finish on the
 * activity it was built with, whatever view was clicked.
 */
package app.settings.click;

import android.view.View;

import com.mivarex.browser.settings.AccountManageSettingsActivity;

public final class AccountManageFinishClick implements View.OnClickListener {
    public final AccountManageSettingsActivity activity;

    public AccountManageFinishClick(AccountManageSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.finish();
    }
}
