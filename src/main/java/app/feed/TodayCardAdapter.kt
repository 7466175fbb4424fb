/*
 * Renders TodayData as card rows in a MultiType list. onCreateViewHolder inflates an
 * AbstractTodayBinding into a TodayCardHolder, and onBindViewHolder gives that binding the item
 * and the shared DiscoveryClickHandler as its actions.
 */
package app.feed

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.browser.ui.DiscoveryClickHandler
import app.ui.binding.AbstractTodayBinding
import com.drakeet.multitype.ItemViewBinder
import com.mivarex.browser.data.TodayData

class TodayCardAdapter(context: Activity) : ItemViewBinder<TodayData, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = TodayCardHolder(
        DataBindingUtil.inflate(inflater, 2131493283, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: TodayData) {
        with (holder as TodayCardHolder) {
            with (item as TodayData) {
                // The position is written onto the item itself, so if one item is bound at two
                // rows, the last bind wins.
                item.itemPosition = absoluteAdapterPosition
                binding.setToday(this)
                binding.actions = DiscoveryClickHandler.shared
                // Pushes pending values onto the views immediately, instead of on the next frame,
                // so a recycled card does not briefly show stale content.
                binding.executePendingBindings()
            }
        }
    }

    inner class TodayCardHolder(val binding: AbstractTodayBinding) : RecyclerView.ViewHolder(binding.root)
}
