/*
 * Fills the bookmark-folder picker when the observed folder list arrives. A non-empty list
 * replaces the adapter's contents, and the row whose id equals the shared selectedId is marked as
 * the current choice. The dialog is then shown. An empty or missing list opens the folder editor
 * through DialogUtils.filesEditorOrNew instead. The Ref boxes are shared with the caller, so the
 * BooleanRef lets either path run at most once across repeated emissions.
 */
package app.browser.dialog

import android.content.Context
import android.util.Log
import android.util.SparseArray
import androidx.lifecycle.Observer
import app.bookmark.adapter.BookmarkMoveAdapter
import app.ui.binding.ChoiceDialogBinding2
import com.mivarex.browser.core.database.bean.BookmarkBean
import com.mivarex.browser.utils.DialogUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref

class BookmarkFilesObserver<T>(
    private val adapter: BookmarkMoveAdapter,
    private val selectedId: Ref.IntRef,
    private val binding: ChoiceDialogBinding2,
    private val shownFlag: Ref.BooleanRef,
    private val dialog: BottomSheetDialog,
    private val context: Context,
    private val dialogCallback: DialogUtils.Callback,
    private val iconArray: SparseArray<BookmarkBean>
) : Observer<T> {

    override fun onChanged(t: T?) {
        // This is an unchecked cast: the observer assumes its LiveData emits a List of
        // BookmarkBean, and any other type fails here at runtime.
        val bookmarks = t as List<BookmarkBean>?
        if (bookmarks != null && bookmarks.isNotEmpty()) {
            adapter.bookmarks.clear()
            adapter.bookmarks.addAll(bookmarks)
            for ((i, b) in bookmarks.withIndex()) {
                // A matching row takes the selection from the separate "files" checkbox:
                // hasSelection becomes false and selectedPosition points at the row. If no row
                // matches, the adapter's previous selection is left as it was. With duplicate ids
                // the last match wins.
                if (b.id == selectedId.element.toLong()) {
                    adapter.hasSelection = false
                    adapter.selectedPosition = i
                    binding.dbmFilesSelect.isChecked = false
                }
            }
            adapter.notifyDataSetChanged()
            Log.d("DialogUtils", "bookmark files num = ${bookmarks.size}")
            // Later emissions refresh the list but never show the dialog again. For example, a
            // first emission of 3 folders shows it, and a second emission of 4 only redraws the
            // rows.
            if (!shownFlag.element) {
                shownFlag.element = true
                dialog.show()
            }
        } else {
            // Once the flag is set by either branch, an empty emission no longer opens the editor.
            if (!shownFlag.element) {
                shownFlag.element = true
                DialogUtils.filesEditorOrNew(context, true, -1L, null, dialogCallback, iconArray)
            }
        }
    }
}
