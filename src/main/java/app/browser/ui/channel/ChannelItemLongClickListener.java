/*
 * A long-press on a movable visible channel outside edit mode enters edit mode, updates the header
 * label if the header is on screen, and starts a drag right away.
 */
package app.browser.ui.channel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ChannelItemLongClickListener implements View.OnLongClickListener {
    public final ChannelAdapter adapter;
    public final ChannelAdapter.ChannelHolder holder;
    public final ViewGroup parent;

    @Override
    public final boolean onLongClick(View view) {
        ChannelAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        ViewGroup parent = this.parent;
        int adapterPosition = holder.getAdapterPosition();
        // In edit mode, or on a channel that cannot move, nothing happens, yet true is still
        // returned, so the long-press is consumed either way.
        if (!adapter.editMode && adapter.visibleChannels.get(adapterPosition - 1).getMove() == 1) {
            RecyclerView recyclerView = (RecyclerView) parent;
            adapter.enterEditMode(recyclerView);
            View firstChild = recyclerView.getChildAt(0);
            // The label changes only when the first child is position 0. Otherwise
            // onBindViewHolder sets it from editMode when the header is bound again.
            if (firstChild == recyclerView.getLayoutManager().findViewByPosition(0)) {
                ((TextView) firstChild.findViewById(2131297841)).setText("完成");
            }
            adapter.touchHelper.startDrag(holder);
        }
        return true;
    }

    public ChannelItemLongClickListener(ChannelAdapter adapter, ChannelAdapter.ChannelHolder holder, ViewGroup parent) {
        this.adapter = adapter;
        this.holder = holder;
        this.parent = parent;
    }
}
