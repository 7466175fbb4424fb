/*
 * Shows strings as clickable rows, each with a title and, for HTTP URLs only, an icon. Items are
 * diffed by ItemDiffCallback. onCreateViewHolder inflates a data-bound row, and onBindViewHolder
 * fills it and sends clicks to listener.
 */
package app.search.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import common.util.BrowserUtils
import app.ui.binding.DrawableTitleBinding
import com.qq.e.R

class ShareTargetAdapter(val context: Context?) :
    ListAdapter<String, RecyclerView.ViewHolder>(
        ItemDiffCallback()
    ) {

    /**
     * Only read when a row is clicked, so it must be assigned before any click or that click
     * throws UninitializedPropertyAccessException.
     */
    lateinit var listener: ItemClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<DrawableTitleBinding>(
            LayoutInflater.from(context),
            R.layout.layout_item_search_record_list,
            null,
            false,
        )
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            getItem(position).also {
                holder.binding.title = it
                // A non-URL item sets null, which clears any icon left over on a recycled row.
                holder.binding.icon =
                    if (BrowserUtils.isHttpUrl(it))
                        context?.getDrawable(R.drawable.ic_baseline_content_paste_go_24)
                    else null
                holder.binding.executePendingBindings()
                holder.itemView.setOnClickListener { _ ->
                    listener.onItemClick(getItem(position))
                }
            }

        }
    }


    inner class ItemViewHolder(val binding: DrawableTitleBinding) :
        RecyclerView.ViewHolder(binding.root)


    class ItemDiffCallback : DiffUtil.ItemCallback<String>() {
        /**
         * Identity is plain string equality, so two equal strings count as the same item.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        // Contents are never treated as equal, so items are always rebound
        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return false
        }
    }

    interface ItemClickListener {
        fun onItemClick(item: String)
    }

}
