/*
 * Dialog button listener that asks the account management activity's mine view model to log out
 * the profile captured at construction.
 */
package app.settings.click;

import android.content.DialogInterface;

import com.mivarex.browser.core.data.UserProfile;
import com.mivarex.browser.settings.AccountManageSettingsActivity;

public final class AccountManageLogoutClick implements DialogInterface.OnClickListener {
    public final AccountManageSettingsActivity activity;

    public final UserProfile profile;

    public AccountManageLogoutClick(AccountManageSettingsActivity activity, UserProfile profile) {
        this.activity = activity;
        this.profile = profile;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        activity.getMineViewModel().logoutUser(this.profile);
    }

}
