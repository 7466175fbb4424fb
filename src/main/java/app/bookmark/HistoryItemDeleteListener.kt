/*
 * Deletes one history entry. It starts the delete for its id, then removes the row from the
 * fragment's mixed list of date-header strings and entries. When the entry was its date's only
 * one, the header is removed too and itemCount, which counts headers, drops by one. An analytics
 * event is recorded in every case.
 */
package app.bookmark

import android.view.View
import app.analytics.BrowserAnalytics
import app.bookmark.adapter.HistoryAdapter
import com.mivarex.browser.bookmark.deleteHistoryNotesForId
import common.util.BrowserUtils

class HistoryItemDeleteListener(private val fragment: HistoryNotesFragment) : HistoryAdapter.OnClickDeleteButtonListener {
    override fun onDelete(v: View, historyNotesId: Long) {
        // A view that is not laid out gives position -1, which fails every branch below, so
        // nothing is removed. With no binding the block is skipped, but the event is still
        // tracked.
        fragment.binding?.recyclerView?.getChildLayoutPosition(v)?.let { position ->
            val context = fragment.requireContext()
            BrowserUtils.launch {
                fragment.viewModel.deleteHistoryNotesForId(
                        context,
                        historyNotesId
                )
            }
            if (position > 0 && position < fragment.items.size - 1) {
                val frontItem = fragment.items[position - 1]
                val backItem = fragment.items[position + 1]
                // Example: in [H1, e1, H2, e2], e1 at position 1 sits between two strings, so
                // index 1 and then index 0 are removed. Removing the later index first keeps
                // position - 1 pointing at the header.
                if (frontItem is String && backItem is String) {
                    // Remove date item and historyNote item
                    fragment.items.removeAt(position)
                    fragment.items.removeAt(position - 1)
                    fragment.adapter.notifyItemRangeRemoved(position - 1, 2)
                    fragment.itemCount--
                } else {
                    if (position >= 0 && position < fragment.items.size) {
                        fragment.items.removeAt(position)
                        fragment.adapter.notifyItemRemoved(position)
                    }
                }
            } else if (position > 0 && position == fragment.items.size - 1 && fragment.items[position - 1] is String) {
                // Last entry was its date's only entry, so its header goes too. The next page then
                // starts with a header of its own, and its offset still counts entries only.
                fragment.items.removeAt(position)
                fragment.items.removeAt(position - 1)
                fragment.adapter.notifyItemRangeRemoved(position - 1, 2)
                fragment.itemCount--
                fragment.lastTimestamp = Long.MAX_VALUE
            } else if (position >= 0 && position < fragment.items.size) {
                fragment.items.removeAt(position)
                fragment.adapter.notifyItemRemoved(position)
            }
        }
        BrowserAnalytics.trackEvent(
            1970039L
        )
    }
}
