/*
 * Renders TodayData as grid cells in a MultiType list. Each holder wraps a TodayCardBinding2, and
 * binding stores the adapter position on the item, then supplies the item and the shared
 * DiscoveryClickHandler as presenter.
 */
package app.feed

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.browser.ui.DiscoveryClickHandler
import app.ui.binding.TodayCardBinding2
import com.drakeet.multitype.ItemViewBinder
import com.mivarex.browser.data.TodayData

class TodayGridAdapter(context: Activity) : ItemViewBinder<TodayData, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = TodayGridHolder(
        DataBindingUtil.inflate(inflater, 2131493286, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: TodayData) {
        with (holder as TodayGridHolder) {
            with (item as TodayData) {
                // The value changes on each rebind, so it matches the cell's latest position, not
                // the one it had when first created.
                item.itemPosition = absoluteAdapterPosition
                binding.setToday(this)
                binding.presenter = DiscoveryClickHandler.shared
                // Executes pending bindings now so the recycled cell does not flash its previous
                // item.
                binding.executePendingBindings()
            }
        }
    }

    inner class TodayGridHolder(val binding: TodayCardBinding2) : RecyclerView.ViewHolder(binding.root)
}
