/*
 * Dialog button listener that asks the web-view fragment's mine view model to log out the profile
 * given at construction, whichever button was pressed.
 */
package app.browser.ui;

import android.content.DialogInterface;

import com.mivarex.browser.MainWebViewFragment;
import com.mivarex.browser.core.data.UserProfile;

public final class ProfileRemoveClickListener implements DialogInterface.OnClickListener {
    public final MainWebViewFragment fragment;
    public final UserProfile profile;
    
    public ProfileRemoveClickListener(MainWebViewFragment fragment, UserProfile profile) {
        this.fragment = fragment;
        this.profile = profile;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainWebViewFragment fragment = this.fragment;
        // The dialog itself is not dismissed here.
        fragment.getMineViewModel().logoutUser(this.profile);
    }
}
