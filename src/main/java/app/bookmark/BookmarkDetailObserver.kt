/*
 * On each emitted bookmark, makes it the adapter's sole selected item at key 0, then opens the
 * bookmark editor with its id, name and URL, with nulls passed as 0L or empty text.
 */
package app.bookmark

import androidx.lifecycle.Observer
import com.mivarex.browser.core.database.bean.BookmarkBean
import com.mivarex.browser.utils.DialogUtils

class BookmarkDetailObserver(private val fragment: BookmarkFragment) :
    Observer<BookmarkBean> {
    override fun onChanged(t: BookmarkBean) {
        fragment.adapter.selectedItems.clear()
        fragment.adapter.selectedItems.put(0, t)
        DialogUtils.bookmarkEditor(
            fragment.requireContext(),
            t.id ?: 0L,
            t.name?: "",
            t.url  ?: "",
            fragment.dialogCallback
        )
    }
}
