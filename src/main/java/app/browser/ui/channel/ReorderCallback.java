/*
 * Drives drag-only reordering of RecyclerView items through ItemTouchHelper. Long-press drag and
 * swipe are both off, so a drag starts only when other code calls startDrag on the helper. While
 * dragging, onMove checks each hovered target and forwards accepted moves to an adapter that
 * implements ReorderAdapter, or tells it when a move is rejected. View holders that implement
 * Reorderable are told when they are picked up in onSelectedChanged and when they are let go in
 * clearView.
 */
package app.browser.ui.channel;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class ReorderCallback extends ItemTouchHelper.Callback {
    public ReorderCallback() {
    }

    public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {

    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The holder resets its own look first, and the base class then restores the view's
        // translation and elevation.
        if (viewHolder instanceof Reorderable) {
            ((Reorderable) viewHolder).onItemClear();
        }
        super.clearView(recyclerView, viewHolder);
    }

    /**
     * Lists allow only vertical dragging, while grid and staggered grid layouts also allow
     * horizontal dragging; swipe flags are 0, so no swipe can start.
     */
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int dragFlags;
        if (!(layoutManager instanceof GridLayoutManager) && !(layoutManager instanceof StaggeredGridLayoutManager))
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        else
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                    ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;

        return makeMovementFlags(dragFlags, 0);
    }

    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Items may only change places with items of the same view type. A drag over a view type 3
        // item is also reported to the adapter as rejected.
        if (source.getItemViewType() != target.getItemViewType()) {
            if (recyclerView.getAdapter() instanceof ReorderAdapter && target.getItemViewType() == 3) {
                ReorderAdapter adapter = (ReorderAdapter) recyclerView.getAdapter();
                adapter.onMoveRejected();
            }
            return false;
        } else {
            // When the target sits at adapter position 1, the move still returns true but the
            // adapter is not told, so its data does not change for that step.
            if (recyclerView.getAdapter() instanceof ReorderAdapter && target.getAdapterPosition() != 1) {
                ReorderAdapter adapter = (ReorderAdapter) recyclerView.getAdapter();
                adapter.onItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
            }
            return true;
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only a holder entering an active drag is notified; ItemTouchHelper reports the return to
        // idle with a null holder.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder != null) {
            if (viewHolder instanceof Reorderable) {
                ((Reorderable) viewHolder).onItemSelect();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }
}
