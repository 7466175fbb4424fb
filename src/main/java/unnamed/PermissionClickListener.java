/*
 * Handles clicks on the PermissionSettingsActivity held in target. Kind 0 closes the screen, and
 * kinds 1 through 4 all open permission settings through BrowserUtils with that activity.
 */
package unnamed;

import android.view.View;

import com.mivarex.browser.settings.PermissionSettingsActivity;

import common.util.BrowserUtils;

public final class PermissionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0:
                ((PermissionSettingsActivity)this.target).finish();
                return;
            // Cases 1 to 4 are identical, so a listener built with any of those kinds behaves the
            // same way. A kind outside 0 to 4 throws NullPointerException.
            case 1:
                BrowserUtils.openPermissionSettings((PermissionSettingsActivity)this.target);
                return;
            case 2:
                BrowserUtils.openPermissionSettings((PermissionSettingsActivity)this.target);
                return;
            case 3:
                BrowserUtils.openPermissionSettings((PermissionSettingsActivity)this.target);
                return;
            case 4:
                BrowserUtils.openPermissionSettings((PermissionSettingsActivity)this.target);
                return;
            default:
                throw null;
        }
    }

    public PermissionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
