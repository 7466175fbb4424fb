/*
 * Click listener that dismisses the given channel dialog and does nothing else. It can be attached
 * to any view.
 */
package app.browser.ui.channel;

import android.view.View;

import com.mivarex.browser.view.channel.ChannelDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final ChannelDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public DialogDismissListener(ChannelDialog dialog) {
        this.dialog = dialog;
    }
}
