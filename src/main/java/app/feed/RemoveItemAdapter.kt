/*
 * Binds RecommendData to the no-cover card row, with the shared DiscoveryClickHandler as listener.
 * Taps on imgRemove go to removeBlock along with the item. When type is 3, the remove icon is
 * hidden.
 */
package app.feed

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.browser.ui.DiscoveryClickHandler
import app.ui.binding.RecommendCardBinding
import com.mivarex.browser.R
import com.mivarex.browser.data.RecommendData
import com.drakeet.multitype.ItemViewBinder

/**
 * context is a plain constructor parameter, not a property, so the adapter does not keep it after
 * construction.
 */
class RemoveItemAdapter(private val type: Int, private val removeBlock: (View, RecommendData) -> Unit, context: Activity) : ItemViewBinder<RecommendData, RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: RecommendData) {
        val viewHolder = holder as RemoveItemViewHolder
        val recommend = item as RecommendData
        viewHolder.binding.recommend = recommend
        viewHolder.binding.setListener(DiscoveryClickHandler.shared)
        viewHolder.binding.imgRemove.setOnClickListener {
            // The qualified this refers to the adapter, whose removeBlock receives the tapped view
            // and this row's item.
            this@RemoveItemAdapter.removeBlock(it, recommend)
        }
        viewHolder.binding.executePendingBindings()
        // The icon is hidden after executePendingBindings, so this change comes after any values
        // the binding flushed on this bind.
        if (type == 3) {
            viewHolder.binding.imgRemove.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<RecommendCardBinding>(inflater, R.layout.recommend_item_no_cover, parent, false)
        return RemoveItemViewHolder(binding)
    }

    inner class RemoveItemViewHolder(val binding: RecommendCardBinding) : RecyclerView.ViewHolder(binding.root)

}
