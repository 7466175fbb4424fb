/*
 * Mirrors each emitted selection into the adapter's selectedItems and makes the delete action, and
 * in some cases the more action, clickable only while at least one bookmark is selected, with
 * black text when clickable.
 */
package app.bookmark

import android.util.SparseArray
import androidx.core.util.putAll
import androidx.lifecycle.Observer
import com.mivarex.browser.core.database.bean.BookmarkBean
import com.my.adpoymer.R

class BookmarkSelectionObserver(private val fragment: BookmarkFragment) :
    Observer<SparseArray<BookmarkBean>> {
    override fun onChanged(t: SparseArray<BookmarkBean>) {
        fragment.adapter.selectedItems.clear()
        fragment.adapter.selectedItems.putAll(t)
        val hasSelectedItem = t.size() != 0
        fragment.binding.bookmarkDelete.isClickable = hasSelectedItem
        fragment.binding.bookmarkDelete.setTextColor(
            fragment.requireContext().getColor(
                if (hasSelectedItem) R.color.black else 2131100103
            )
        )
        // The more action is updated only when there is no view model or its parentId is not 0; at
        // parentId 0 it keeps whatever state it had.
        if (fragment.viewModel == null || fragment.viewModel!!.parentId != 0) {
            fragment.binding.bookmarkMore.isClickable = hasSelectedItem
            fragment.binding.bookmarkMore.setTextColor(
                fragment.requireContext().getColor(
                    if (hasSelectedItem) R.color.black else 2131100103
                )
            )
        }
    }
}
