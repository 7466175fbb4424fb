/*
 * Applies each emitted bookmark list to the bookmark screen. A non-empty list replaces the
 * adapter's contents and shows the list. An empty list hides the list and shows either the
 * empty-state layout or the logged-out layout, depending on loggedIn. In both cases the fragment's
 * listener gets the login state and whether the list is empty.
 */
package app.bookmark

import android.view.View
import androidx.lifecycle.Observer
import com.mivarex.browser.R
import com.mivarex.browser.core.database.bean.BookmarkBean

class BookmarkListObserver(private val fragment: BookmarkFragment) : Observer<List<BookmarkBean>> {
    override fun onChanged(t: List<BookmarkBean>) {
        // The progress view is hidden and the empty-list image and title are set on every update,
        // before branching on emptiness.
        fragment.binding.bnlProgress.visibility = View.GONE
        fragment.binding.bnlImage.visibility = View.VISIBLE
        fragment.binding.bnlTitle.text = fragment.getString(R.string.bookmark_empty)

        if (t.isNotEmpty()) {
            fragment.adapter.bookmarks.clear()
            fragment.adapter.bookmarks.addAll(t)
            fragment.adapter.notifyDataSetChanged()
            fragment.binding.bookmarkLayout.visibility = View.VISIBLE
            fragment.binding.bookmarkNoLayout.visibility = View.GONE
            fragment.binding.bookmarkUnloginLayout.visibility = View.GONE
            // The editor bar is re-shown only when not editing; in edit mode its visibility is
            // left as it was.
            if (!fragment.isEditing) {
                fragment.binding.bookmarkEditorLayout.visibility = View.VISIBLE
            }

            fragment.listener?.onStateChanged(fragment.loggedIn, false)
        } else {
            // An empty list leaves nothing to act on, so edit mode is left through showNormalMenu
            // before the layouts are switched.
            if (fragment.isEditing) {
                fragment.showNormalMenu()
            }
            fragment.binding.bookmarkLayout.visibility = View.GONE
            fragment.listener?.onStateChanged(fragment.loggedIn, true)
            if (fragment.loggedIn) {
                fragment.binding.bookmarkNoLayout.visibility = View.VISIBLE
                fragment.binding.bookmarkUnloginLayout.visibility = View.GONE
            } else {
                fragment.binding.bookmarkNoLayout.visibility = View.GONE
                fragment.binding.bookmarkUnloginLayout.visibility = View.VISIBLE
            }
        }
    }
}
