/*
 * Tapping the "files" option moves the choice from any selected list row to the checkbox. It
 * applies the same state change as FileCheckChangeListener: the row position is cleared, the box
 * is checked and hasSelection is set to true.
 */
package app.browser.dialog

import android.view.View
import app.bookmark.adapter.BookmarkMoveAdapter
import app.ui.binding.ChoiceDialogBinding2

class FileSelectClickListener(
    private val binding: ChoiceDialogBinding2,
    private val adapter: BookmarkMoveAdapter
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val checkBox = binding.dbmFilesSelect
        // An already checked box is left alone, so repeated taps do not redraw rows or reset
        // state.
        if (!checkBox.isChecked) {
            val lastCheckedPosition = adapter.selectedPosition
            adapter.selectedPosition = -1
            adapter.notifyItemChanged(lastCheckedPosition)
            binding.dbmFilesSelect.isChecked = true
            adapter.hasSelection = true
        }
    }
}
