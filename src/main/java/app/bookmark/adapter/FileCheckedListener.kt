/*
 * Keeps the move list to a single choice when a row's box becomes checked. It clears the adapter's
 * selectBox if that was chosen, or else rebinds the previously chosen row so it redraws. It then
 * records this position. Unchecking does nothing.
 */
package app.bookmark.adapter

import android.widget.CompoundButton

class FileCheckedListener(private val holder: BookmarkMoveAdapter.MoveItemHolder, private val position: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            if (holder.adapter.hasSelection) {
                holder.adapter.hasSelection = false
                holder.adapter.selectBox.isChecked = false
            } else if (holder.adapter.selectedPosition != -1) {
                holder.adapter.notifyItemChanged(holder.adapter.selectedPosition)
            }
            holder.adapter.selectedPosition = position
            holder.binding.checkBox.isChecked = isChecked
        }
    }
}
