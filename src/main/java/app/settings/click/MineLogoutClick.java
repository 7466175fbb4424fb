/*
 * Dialog button listener that logs out the profile captured at construction through the mine
 * settings fragment's view model.
 */
package app.settings.click;

import android.content.DialogInterface;

import com.mivarex.browser.core.data.UserProfile;
import com.mivarex.browser.settings.MineSettingsFragment;

public final class MineLogoutClick implements DialogInterface.OnClickListener {
    public final MineSettingsFragment fragment;

    public final UserProfile profile;

    public MineLogoutClick(MineSettingsFragment fragment, UserProfile profile) {
        this.fragment = fragment;
        this.profile = profile;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        fragment.getMineViewModel().logoutUser(this.profile);
    }

}
