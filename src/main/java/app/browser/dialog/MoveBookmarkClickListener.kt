/*
 * Carries the folder picker's inputs from the bookmark screen to the operation sheet's move entry:
 * the selected bookmarks, the view model, the lifecycle owner and the callback.
 */
package app.browser.dialog

import android.content.Context
import android.util.SparseArray
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mivarex.browser.bookmark.BookmarkViewModel
import com.mivarex.browser.core.database.bean.BookmarkBean
import com.mivarex.browser.utils.DialogUtils

/**
 * viewModel may be null and is passed on unchecked, and the SparseArray is handed over as it is.
 */
class MoveBookmarkClickListener(
    private val context: Context,
    private val bookmarks: SparseArray<BookmarkBean>,
    private val viewModel: BookmarkViewModel?,
    private val owner: LifecycleOwner,
    private val callback: DialogUtils.Callback,
    private val dialog: BottomSheetDialog
) : View.OnClickListener {

    /**
     * Opens the folder picker for the selected bookmarks and closes the operation sheet.
     */
    override fun onClick(v: View?) {
        DialogUtils.moveBookmarkToFiles(context, bookmarks, viewModel, owner, callback)
        // The sheet is dismissed only after the picker has been asked to open.
        dialog.dismiss()
    }
}
