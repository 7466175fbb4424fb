/*
 * Shows bookmarks as a single-choice list of checkable rows, where a row's box is checked only
 * when its index equals selectedPosition. Each bind wires the row's checkbox and click listeners
 * with that row's index. The holder exposes the adapter to code that is given only the holder.
 */
package app.bookmark.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CheckableTextBinding
import com.mivarex.browser.core.database.bean.BookmarkBean

class BookmarkMoveAdapter constructor(val context: Context, val selectBox: CheckBox, var bookmarks: ArrayList<BookmarkBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var selectedPosition: Int = -1
    var hasSelection: Boolean = false

    override fun getItemCount(): Int {
        return bookmarks.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as MoveItemHolder
        val bookmark = bookmarks.get(position)
        itemHolder.binding.text = bookmark.name
        // The listener is removed before isChecked is set, so a recycled row's old listener does
        // not fire for this programmatic change. With selectedPosition at -1, every box is
        // unchecked.
        itemHolder.binding.checkBox.setOnCheckedChangeListener(null)
        itemHolder.binding.checkBox.isChecked = (selectedPosition != -1 && selectedPosition == position)
        itemHolder.binding.checkBox.setOnCheckedChangeListener(FileCheckedListener(itemHolder, position))
        itemHolder.binding.root.setOnClickListener(FileClickListener(itemHolder, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        // Inflated without a parent, so the row root's layout params are not resolved against the
        // RecyclerView.
        val binding: CheckableTextBinding = CheckableTextBinding.inflate(layoutInflater)
        return MoveItemHolder(binding)
    }

    inner class MoveItemHolder constructor(binding: CheckableTextBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding: CheckableTextBinding
        val adapter: BookmarkMoveAdapter get() = this@BookmarkMoveAdapter

        init {
            this.binding = binding
        }
    }
}
