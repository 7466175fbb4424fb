package app.bookmark

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

class HistoryLoadMoreListener(private val fragment: HistoryNotesFragment) : OnLoadMoreListener {
    override fun onLoadMore(it: RefreshLayout) {
        // Loads pages of 20. The offset counts only entries, because date header rows are
        // subtracted from items.size.
        fragment.viewModel.getHistoryNotes(
            fragment.requireActivity(),
            20,
            false,
            fragment.items.size - fragment.itemCount
        )
    }
}
