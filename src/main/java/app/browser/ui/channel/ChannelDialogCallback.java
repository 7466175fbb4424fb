/*
 * Holds the channel dialog so that ChannelItemClickListener can reach the dialog's channelCallback
 * and dismiss it.
 */
package app.browser.ui.channel;

import com.mivarex.browser.view.channel.ChannelDialog;

public class ChannelDialogCallback implements ChannelAdapter.ChannelCallback {
    public final ChannelDialog dialog;

    public ChannelDialogCallback(ChannelDialog dialog) {
        this.dialog = dialog;
    }
}
