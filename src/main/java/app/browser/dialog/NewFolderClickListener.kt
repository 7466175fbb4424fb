package app.browser.dialog

import android.content.Context
import android.util.SparseArray
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mivarex.browser.core.database.bean.BookmarkBean
import com.mivarex.browser.utils.DialogUtils

class NewFolderClickListener(
    private val context: Context,
    private val callback: DialogUtils.Callback,
    private val bookmarks: SparseArray<BookmarkBean>?,
    private val dialog: BottomSheetDialog
) : View.OnClickListener {

    /**
     * Opens the new-folder editor and closes the operation sheet. With a selection, its bookmarks
     * are moved into the new folder; without one, only the folder is created.
     */
    override fun onClick(v: View?) {
        DialogUtils.filesEditorOrNew(context, true, 0L, null, callback, bookmarks)
        dialog.dismiss()
    }
}
