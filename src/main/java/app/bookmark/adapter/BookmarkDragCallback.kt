/*
 * Lets the user reorder bookmarks by dragging vertically while the bookmark adapter is in select
 * mode, with swiping and long-press starts both off. onMove reorders the adapter's list in place
 * and stores the drop index in the adapter's selectedPosition. When the gesture ends, clearView
 * reads that index to save the bookmark through the view model, refresh the affected rows and send
 * an update with the new position.
 */
package app.bookmark.adapter

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.browser.core.database.bean.BookmarkBean

class BookmarkDragCallback constructor(val adapter: BookmarkAdapter) : ItemTouchHelper.Callback() {
    var dragEnabled: Boolean = false

    /**
     * Reads selectMode from the adapter attached to the RecyclerView on every query. Returning 0
     * gives ItemTouchHelper no allowed direction, so no drag can start.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // vertical dragging is only allowed while the adapter is in select mode
        dragEnabled = (recyclerView.adapter as BookmarkAdapter).selectMode
        if (!dragEnabled) return 0
        return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
    }

    /**
     * Runs when ItemTouchHelper is done with the row. The save-and-refresh block is skipped while
     * selectedPosition is negative.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (adapter.selectedPosition >= 0) {
            adapter.viewModel?.let { viewModel ->
                viewModel.upDataBookmark(adapter.context, adapter.bookmarks[adapter.selectedPosition], adapter.selectedPosition)
            }
            adapter.notifyItemChanged(adapter.selectedPosition)
        }
        // A row dropped at the top also refreshes row 1, the row it pushed down.
        if (adapter.selectedPosition == 0)
            adapter.notifyItemChanged(1)

        // Sends the dropped bookmark's stored position plus one. For example, a drop at index 0
        // stored position 1 in onMove, so 2 is sent.
        if (adapter.selectedPosition != -1) {
            val position = adapter.bookmarks[adapter.selectedPosition].position
            if (position != null) {
                adapter.viewModel?.sendUpdate(1970034L, null, position + 1)
            }
        }
    }

    override fun onChildDrawOver(canvas: Canvas, recyclerView: RecyclerView, holder: RecyclerView.ViewHolder?, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        super.onChildDrawOver(canvas, recyclerView, holder, dX, dY, actionState, isCurrentlyActive)
        // && binds tighter than ||, so dragEnabled is refreshed when both offsets are non-zero or
        // while the user is still touching.
        if (dX != 0f && dY != 0f || isCurrentlyActive) {
            dragEnabled = (recyclerView.adapter as BookmarkAdapter).selectMode
        }
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val fromPos = viewHolder.adapterPosition
        val toPos = target.adapterPosition
        // Refuses a move onto a row of another view type, so items only reorder among rows of the
        // same kind.
        if (adapter.getItemViewType(toPos) != adapter.getItemViewType(fromPos)) {
            return false
        }
        // The copy holds the same BookmarkBean objects, so setting position here also changes the
        // adapter's instance. Example: dragging from 3 to 1 stores position 2, sets
        // selectedPosition to 1 and shifts the rows at 1 and 2 down by one.
        val bookmarks = ArrayList<BookmarkBean>()
        bookmarks.addAll(adapter.bookmarks)
        val item = bookmarks[fromPos]
        item.position = toPos + 1
        adapter.selectedPosition = toPos
        bookmarks.removeAt(fromPos)
        bookmarks.add(toPos, item)
        // The contents are replaced rather than the list reassigned, so the adapter keeps its own
        // list object.
        adapter.bookmarks.clear()
        adapter.bookmarks.addAll(bookmarks)
        adapter.notifyItemMoved(fromPos,toPos)
        return true
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    /**
     * A drag starts only when ItemTouchHelper.startDrag is called explicitly.
     */
    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun onSelectedChanged(holder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(holder, actionState)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}
