/*
 * Deferred notifyItemMoved that ChannelFooterClickListener posts to land after the flight. It
 * moves the row from the stored position to the last visible slot, using the list size at run
 * time.
 */
package app.browser.ui.channel;

public final class DelayedMoveRunnable implements Runnable {
    public final ChannelAdapter adapter;
    public final int position;

    @Override
    public final void run() {
        ChannelAdapter adapter = this.adapter;
        adapter.notifyItemMoved(this.position, adapter.visibleChannels.size() - 1 + 1);
    }

    public DelayedMoveRunnable(ChannelAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
