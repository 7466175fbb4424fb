/*
 * Binds plain strings as section title rows in a MultiType list, placing each string in the text
 * view of the history_notes_item_title layout. Holders keep their binding, so rebinding only
 * replaces the text.
 */
package app.bookmark.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SingleTextBinding
import com.drakeet.multitype.ItemViewBinder
import com.mivarex.browser.R

class HistoryTitleAdapter constructor() : ItemViewBinder<String, RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: String) {
        val itemHolder = holder as HistoryTitleHolder
        val title = data as String
        itemHolder.binding.textView.text = title
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // The parent is passed with attachToRoot false, so the row gets layout params for the list
        // while the RecyclerView attaches it.
        val binding: SingleTextBinding = DataBindingUtil.inflate(inflater,R.layout.history_notes_item_title, parent, false)
        return HistoryTitleHolder(binding)
    }

    inner class HistoryTitleHolder constructor(binding: SingleTextBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding: SingleTextBinding

        init {
            this.binding = binding
        }
    }
}
