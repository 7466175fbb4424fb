/*
 * Row-click version of FileCheckedListener. It clears selectBox or rebinds the previously chosen
 * row, stores this row's position as selectedPosition, and checks this row's box.
 */
package app.bookmark.adapter

import android.view.View

class FileClickListener(private val holder: BookmarkMoveAdapter.MoveItemHolder, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (holder.adapter.hasSelection) {
            holder.adapter.hasSelection = false
            holder.adapter.selectBox.isChecked = false
        } else if (holder.adapter.selectedPosition != -1) {
            holder.adapter.notifyItemChanged(holder.adapter.selectedPosition)
        }
        holder.adapter.selectedPosition = position
        holder.binding.checkBox.isChecked = true
    }
}
