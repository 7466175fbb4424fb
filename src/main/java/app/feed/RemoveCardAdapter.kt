/*
 * Binds RecommendData to the right-picture card row, with the shared DiscoveryClickHandler as
 * listener, and fills a comment-count label. Taps on the cover view over the remove icon go to
 * removeBlock along with the item. When type is 3, both remove controls are hidden.
 */
package app.feed

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.browser.ui.DiscoveryClickHandler
import app.ui.binding.RecommendCardBinding2
import com.mivarex.browser.R
import com.mivarex.browser.data.RecommendData
import com.drakeet.multitype.ItemViewBinder

class RemoveCardAdapter(private val type: Int, private val removeBlock: (View, RecommendData) -> Unit, private val context: Activity) : ItemViewBinder<RecommendData, RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: RecommendData) {
        val viewHolder = holder as RemoveCardViewHolder
        val recommendData = item as RecommendData
        viewHolder.binding.recommendData = recommendData
        viewHolder.binding.listener = DiscoveryClickHandler.shared
        viewHolder.binding.tvCommentCount.text = recommendData.comment_count.toString() + context.getString(R.string.comment)
        // The tap target is the cover view, not imgRemove, so hiding only the icon would still
        // leave an invisible tap area; that is why type 3 hides both.
        viewHolder.binding.viewImgRemoveCover.setOnClickListener {
            removeBlock(it, recommendData)
        }
        // type is fixed for each adapter, so every row from a type-3 adapter hides both controls.
        // Other types keep the visibility set in the layout.
        if (type == 3) {
            viewHolder.binding.imgRemove.visibility = View.GONE
            viewHolder.binding.viewImgRemoveCover.visibility = View.GONE
        }
        viewHolder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<RecommendCardBinding2>(inflater, R.layout.recommend_item_right_pic_pure, parent, false)
        return RemoveCardViewHolder(binding)
    }

    inner class RemoveCardViewHolder(val binding: RecommendCardBinding2) : RecyclerView.ViewHolder(binding.root)

}
