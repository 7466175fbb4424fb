/*
 * When the "files" checkbox becomes checked, clears the list's row selection and marks the
 * checkbox as the active choice.
 */
package app.browser.dialog

import android.widget.CompoundButton
import app.bookmark.adapter.BookmarkMoveAdapter
import app.ui.binding.ChoiceDialogBinding2

class FileCheckChangeListener(
    private val adapter: BookmarkMoveAdapter,
    private val binding: ChoiceDialogBinding2
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            val lastCheckedPosition = adapter.selectedPosition
            // Setting -1 before the notify lets the old row redraw as unselected. hasSelection
            // true paired with position -1 means the checkbox, not a row, is chosen.
            adapter.selectedPosition = -1
            adapter.notifyItemChanged(lastCheckedPosition)
            binding.dbmFilesSelect.isChecked = true
            adapter.hasSelection = true
        }
    }
}
