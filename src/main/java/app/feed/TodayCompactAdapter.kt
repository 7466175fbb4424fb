/*
 * Renders TodayData as compact list rows. A TodayItemBinding is inflated per holder, and each bind
 * first records the row position on the item, then sets the item and the shared
 * DiscoveryClickHandler as listener.
 */
package app.feed

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.browser.ui.DiscoveryClickHandler
import app.ui.binding.TodayItemBinding
import com.drakeet.multitype.ItemViewBinder
import com.mivarex.browser.data.TodayData

class TodayCompactAdapter(context: Activity) : ItemViewBinder<TodayData, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = TodayCompactHolder(
        DataBindingUtil.inflate(inflater, 2131493284, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: TodayData) {
        with (holder as TodayCompactHolder) {
            with (item as TodayData) {
                // Set before setToday, so the item already carries its current position when the
                // binding reads it. It is refreshed whenever the row is rebound.
                item.itemPosition = absoluteAdapterPosition
                binding.setToday(this)
                binding.listener = DiscoveryClickHandler.shared
                // Applies the bindings synchronously so a reused row is up to date before it is
                // drawn.
                binding.executePendingBindings()
            }
        }
    }

    inner class TodayCompactHolder(val binding: TodayItemBinding) : RecyclerView.ViewHolder(binding.root)
}
