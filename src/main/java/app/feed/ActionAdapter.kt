/*
 * Binds String items in a MultiType list to the item_flow_recommend_more row. The string's value
 * is never read. Each bind forwards taps on the row's root layout to the optional click listener.
 */
package app.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListItemBinding
import com.mivarex.browser.R
import com.drakeet.multitype.ItemViewBinder

class ActionAdapter(private val clickListener: ((View) -> Unit)?) : ItemViewBinder<String, RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: String) {
        val viewHolder = holder as ActionViewHolder
        // When clickListener is null, the row still accepts taps, but they do nothing.
        viewHolder.binding.rootLayout.setOnClickListener {
            clickListener?.invoke(it)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ListItemBinding>(inflater, R.layout.item_flow_recommend_more, parent, false)
        return ActionViewHolder(binding)
    }

    inner class ActionViewHolder(val binding: ListItemBinding) : RecyclerView.ViewHolder(binding.root)

}
