/*
 * Handles a click on a hidden channel by moving it to the end of the visible list. When the last
 * visible row is on screen, a snapshot of the channel also flies to the next visible cell. It
 * depends on ChannelAdapter's position layout and on moveHiddenToVisible, restoreHiddenChannel and
 * animateItemFlight.
 */
package app.browser.ui.channel;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ChannelFooterClickListener implements View.OnClickListener {
    public final ChannelAdapter adapter;
    public final ViewGroup parent;
    public final ChannelAdapter.HiddenChannelHolder holder;

    @Override
    public final void onClick(View view) {
        ChannelAdapter adapter = this.adapter;
        ViewGroup parent = this.parent;
        ChannelAdapter.HiddenChannelHolder holder = this.holder;
        RecyclerView recyclerView = (RecyclerView) parent;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int adapterPosition = holder.getAdapterPosition();
        View holderView = layoutManager.findViewByPosition(adapterPosition);
        // Position V, where V is the visible count before the move, is the last visible channel;
        // its cell anchors the target.
        View footerView = layoutManager.findViewByPosition(adapter.visibleChannels.size() - 1 + 1);
        // indexOfChild is negative when that row is not a current child, which includes a null
        // lookup.
        if (recyclerView.indexOfChild(footerView) >= 0) {
            int left = footerView.getLeft();
            int top = footerView.getTop();
            // After the append the new channel sits at V+1, so column is V % span. Example: span 4
            // and V 6 give column 2, so the target is the cell right of the last channel, on the
            // same row.
            int targetPosition = adapter.visibleChannels.size() - 1 + 2;
            GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
            int spanCount = gridManager.getSpanCount();
            int column = (targetPosition - 1) % spanCount;
            int targetLeft;
            // Column 0 means the channel starts a new row, so the target comes from the row now at
            // V+1.
            if (column == 0) {
                View targetView = layoutManager.findViewByPosition(targetPosition);
                targetLeft = targetView.getLeft();
                top = targetView.getTop();
            } else {
                targetLeft = footerView.getWidth() + left;
                // This applies when the grid is scrolled to its last item and the hidden count
                // before the move is one more than a multiple of span, so the hidden block loses a
                // row. Top then grows by the hidden part of the header when it is the first,
                // partly visible item, or by one row height when it is scrolled off.
                if (gridManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    if ((adapter.getItemCount() - 1 - adapter.visibleChannels.size() - 2) % spanCount == 0) {
                        int offset;
                        if (gridManager.findFirstVisibleItemPosition() == 0) {
                            if (gridManager.findFirstCompletelyVisibleItemPosition() != 0) {
                                offset = -recyclerView.getChildAt(0).getTop() - recyclerView.getPaddingTop();
                                top += offset;
                            }
                        } else {
                            offset = footerView.getHeight();
                            top += offset;
                        }
                    }
                } else {
                    System.out.println("current--No");
                }
            }
            // This case needs three conditions: the clicked item is the last one on screen, it is
            // not first in its hidden row, and the target is mid-row. Then the lists change now
            // and DelayedMoveRunnable moves the row after 360 ms, the flight's length. Otherwise
            // the row moves at once.
            if (adapterPosition == gridManager.findLastVisibleItemPosition()
                    && (adapterPosition - adapter.visibleChannels.size() - 2) % spanCount != 0 && column != 0) {
                int hiddenIndex = adapter.moveHiddenToVisible(holder);
                if (hiddenIndex != -1) {
                    adapter.handler.postDelayed(new DelayedMoveRunnable(adapter, hiddenIndex), 360L);
                }
            } else {
                adapter.restoreHiddenChannel(holder);
            }
            adapter.animateItemFlight(recyclerView, holderView, targetLeft, top);
        } else {
            adapter.restoreHiddenChannel(holder);
        }
    }

    public ChannelFooterClickListener(ChannelAdapter adapter, ViewGroup parent, ChannelAdapter.HiddenChannelHolder holder) {
        this.adapter = adapter;
        this.parent = parent;
        this.holder = holder;
    }
}
