/*
 * Gives each channel cell, visible or hidden, one span and every other row 4 spans. It reads the
 * view type from the dialog's adapter on each call, so spans follow the current list sizes.
 */
package app.browser.ui.channel;

import androidx.recyclerview.widget.GridLayoutManager;

import com.mivarex.browser.view.channel.ChannelDialog;

public class ChannelSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ChannelDialog dialog;

    public ChannelSpanSizeLookup(ChannelDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public int getSpanSize(int position) {
        int itemViewType = dialog.adapter.getItemViewType(position);
        return itemViewType != 1 && itemViewType != 3 ? 4 : 1;
    }
}
