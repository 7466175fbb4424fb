/*
 * Binds RecommendData items to the big-picture row through data binding, with the shared
 * DiscoveryClickHandler as view model. It writes a comment-count label built from the item. Taps
 * on the icon view go to removeBlock, together with the tapped view and the item.
 */
package app.feed

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import app.browser.ui.DiscoveryClickHandler
import app.ui.binding.RecommendItemBinding
import com.mivarex.browser.R
import com.mivarex.browser.data.RecommendData
import com.drakeet.multitype.ItemViewBinder

class CommentAdapter(private val removeBlock: (View, RecommendData) -> Unit, private val context: Activity) : ItemViewBinder<RecommendData, RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: RecommendData) {
        val viewHolder = holder as CommentViewHolder
        val recommendData = item as RecommendData
        viewHolder.binding.recommendData = recommendData
        viewHolder.binding.viewModel = DiscoveryClickHandler.shared
        // The count is joined straight to the localized comment string, with nothing between them;
        // a count of 12 gives "12" followed directly by that string.
        viewHolder.binding.tvCommentCount.text = recommendData.comment_count.toString() + context.getString(R.string.comment)
        viewHolder.binding.iconView.setOnClickListener {
            removeBlock(it, recommendData)
        }
        // Bindings are flushed now so that a recycled holder shows this item's data at once, not
        // on a later frame.
        viewHolder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<RecommendItemBinding>(inflater, R.layout.recommend_item_big_pic_pure, parent, false)
        return CommentViewHolder(binding)
    }

    inner class CommentViewHolder(val binding: RecommendItemBinding) : RecyclerView.ViewHolder(binding.root)
}
