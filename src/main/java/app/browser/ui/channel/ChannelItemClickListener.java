/*
 * Handles a click on a visible channel. In edit mode a movable channel goes to the front of the
 * hidden list, flying there when the first hidden row is on screen, just as
 * ChannelAdapter.onMoveRejected does. Any other click reports the channel's index through the
 * dialog's channelCallback and dismisses the dialog.
 */
package app.browser.ui.channel;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ChannelItemClickListener implements View.OnClickListener {
    public final ChannelAdapter adapter;
    public final ChannelAdapter.ChannelHolder holder;
    public final ViewGroup parent;

    @Override
    public final void onClick(View view) {
        ChannelAdapter adapter = this.adapter;
        ChannelAdapter.ChannelHolder holder = this.holder;
        ViewGroup parent = this.parent;
        int adapterPosition = holder.getAdapterPosition();
        int index = adapterPosition - 1;
        // Positions beyond the visible channels do nothing.
        if (index <= adapter.visibleChannels.size() - 1) {
            if (adapter.editMode && adapter.visibleChannels.get(index).getMove() == 1) {
                RecyclerView recyclerView = (RecyclerView) parent;
                View footerView = recyclerView.getLayoutManager().findViewByPosition(adapter.visibleChannels.size() + 2);
                View draggedView = recyclerView.getLayoutManager().findViewByPosition(adapterPosition);
                if (recyclerView.indexOfChild(footerView) >= 0) {
                    int spanCount = ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
                    int left;
                    int top;
                    // Same target rule as onMoveRejected: when the V-1 remaining channels fill
                    // whole rows, the target is the row now at V+1. Example: span 4 and V 9 leave
                    // 8, two full rows.
                    if ((adapter.visibleChannels.size() - 1) % spanCount == 0) {
                        View lastChannelView = recyclerView.getLayoutManager().findViewByPosition(adapter.visibleChannels.size() + 2 - 1);
                        left = lastChannelView.getLeft();
                        top = lastChannelView.getTop();
                    } else {
                        left = footerView.getLeft();
                        top = footerView.getTop();
                    }
                    // The lists change before the flight; draggedView, left and top were captured
                    // beforehand.
                    adapter.moveVisibleToHidden(holder);
                    adapter.animateItemFlight(recyclerView, draggedView, left, top);
                } else {
                    adapter.moveVisibleToHidden(holder);
                }
            } else {
                // Reached outside edit mode, and also for channels in edit mode that cannot move.
                // adapter.callback must be a ChannelDialogCallback here or the cast fails.
                ChannelDialogCallback dialogCallback = (ChannelDialogCallback) adapter.callback;
                dialogCallback.dialog.channelCallback.onItemSelected(index);
                dialogCallback.dialog.dismiss();
            }
        }
    }

    public ChannelItemClickListener(ChannelAdapter adapter, ChannelAdapter.ChannelHolder holder, ViewGroup parent) {
        this.adapter = adapter;
        this.holder = holder;
        this.parent = parent;
    }
}
