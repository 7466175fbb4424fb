/*
 * Binds history records into a MultiType list, loading each favicon with Glide and sending row
 * taps to HistoryItemClickListener. The record's title fills the binding's content field and its
 * URL fills the title field. Each row gets two listeners, code 0 on the swipe-menu content view
 * and code 1 on the container, and each carries the holder and the record.
 */
package app.bookmark.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TitleContentBaseBinding
import com.drakeet.multitype.ItemViewBinder
import com.mivarex.browser.R
import com.mivarex.browser.core.database.bean.HistoryBean
import com.bumptech.glide.Glide
import unnamed.HistoryItemClickListener

class HistoryAdapter constructor(
    val activity: Activity,
    val deleteListener: OnClickDeleteButtonListener
) : ItemViewBinder<HistoryBean, RecyclerView.ViewHolder>() {
    /**
     * Callback for deleting a record, given the tapped view and the record id.
     */
    interface OnClickDeleteButtonListener{
        fun onDelete(v: View, id: Long)
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: HistoryBean) {
        val itemHolder = holder as HistoryAdapter.HistoryItemHolder
        val record = data as HistoryBean
        itemHolder.binding.setContent(record.title)
        itemHolder.binding.setTitle(record.url)
        // Glide.with(activity) ties the load to the activity's lifecycle, and a failed load shows
        // ic_default instead.
        Glide.with(activity).load(record.favicon).error(R.drawable.ic_default).into(itemHolder.binding.icon)
        itemHolder.binding.swipeMenuContentView.setOnClickListener(HistoryItemClickListener(0, itemHolder, record))
        itemHolder.binding.container.setOnClickListener(HistoryItemClickListener(1, itemHolder, record))
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // Inflated against the parent without attaching, so the RecyclerView adds the row itself
        // and the root keeps layout params built for the parent.
        val binding: TitleContentBaseBinding = DataBindingUtil.inflate(inflater, R.layout.history_notes_item, parent, false)
        return HistoryItemHolder(binding)
    }

    inner class HistoryItemHolder constructor(binding: TitleContentBaseBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding: TitleContentBaseBinding
        /**
         * Gives code that holds only the holder access to this binder's activity and
         * deleteListener.
         */
        val adapter: HistoryAdapter get() = this@HistoryAdapter

        init {
            this.binding = binding
        }
    }
}
