/*
 * Dialog button listener that dismisses whichever dialog invoked it; its shared INSTANCE holds no
 * state, so it can be reused across dialogs.
 */
package app.settings.click;

import android.content.DialogInterface;

public final class DismissConfirmClick implements DialogInterface.OnClickListener {
    public static final DismissConfirmClick INSTANCE = new DismissConfirmClick();

    @Override
    public final void onClick(DialogInterface it, int which) {
        it.dismiss();
    }
}
