/*
 * Confirms a bottom-sheet delete: it asks the adapter's view model to delete, sends an update, and
 * always dismisses the dialog, even when viewModel is null.
 */
package app.bookmark.adapter

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class ConfirmDeleteListener(private val adapter: BookmarkAdapter, private val dialog: BottomSheetDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.viewModel?.deleteBookmark(adapter.context)
        adapter.viewModel?.sendUpdate(1970032L)
        dialog.dismiss()
    }
}
