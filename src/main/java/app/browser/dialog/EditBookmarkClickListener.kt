/*
 * The edit entry of a bookmark's operation sheet: it hands one bookmark's fields and the screen's
 * callback to the editor.
 */
package app.browser.dialog

import android.content.Context
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mivarex.browser.core.database.bean.BookmarkBean
import com.mivarex.browser.utils.DialogUtils

class EditBookmarkClickListener(
    private val context: Context,
    private val bean: BookmarkBean,
    private val callback: DialogUtils.Callback,
    private val dialog: BottomSheetDialog
) : View.OnClickListener {

    /**
     * Opens the bookmark editor on the selected bookmark and closes the operation sheet.
     */
    override fun onClick(v: View?) {
        // A null id goes in as 0, and a null name or address goes in as an empty string.
        DialogUtils.bookmarkEditor(context, bean.id ?: 0L, bean.name ?: "", bean.url ?: "", callback)
        dialog.dismiss()
    }
}
