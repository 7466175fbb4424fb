package app.bookmark

class HistoryLoadMoreListener(private val fragment: HistoryNotesFragment) : b.m.a.a.g.b_2 {
    override fun a(it: b.m.a.a.a.i) {
        // Loads pages of 20. The offset counts only entries, because date header rows are
        // subtracted from items.size.
        fragment.viewModel.loadHistoryNotes(
            fragment.requireActivity(),
            20,
            false,
            fragment.items.size - fragment.dateItemCount
        )
    }
}
