/*
 * Dismisses the calling dialog whichever button was pressed; the stateless INSTANCE can be shared
 * between dialogs.
 */
package app.settings.click;

import android.content.DialogInterface;

public final class DismissDialogClick implements DialogInterface.OnClickListener {
    public static final DismissDialogClick INSTANCE = new DismissDialogClick();

    @Override
    public final void onClick(DialogInterface it, int which) {
        it.dismiss();
    }
}
