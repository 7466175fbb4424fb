/*
 * Loads the next 20 history notes, offset by items.size minus the header count itemCount; for [H1,
 * e1, H2, e2, e3] with itemCount 2 the offset is 3.
 */
package app.bookmark

class HistoryLoadMoreListener(private val fragment: HistoryNotesFragment) : com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    override fun onLoadMore(it: com.scwang.smartrefresh.layout.api.RefreshLayout) {
        fragment.viewModel.getHistoryNotes(
            fragment.requireActivity(),
            20,
            false,
            fragment.items.size - fragment.itemCount
        )
    }
}
