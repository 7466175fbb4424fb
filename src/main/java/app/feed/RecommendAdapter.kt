/*
 * Binds RecommendData items into MultiType list rows. onCreateViewHolder inflates a data-binding
 * layout into a RecommendHolder. onBindViewHolder fills that binding with the item, the shared
 * DiscoveryClickHandler and a comment-count label, then sends cover-image taps to the owner's
 * removeBlock.
 */
package app.feed

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.browser.ui.DiscoveryClickHandler
import app.ui.binding.RecommendItemBinding
import com.drakeet.multitype.ItemViewBinder
import com.mivarex.browser.R
import com.mivarex.browser.data.RecommendData

class RecommendAdapter(
    private val removeBlock:(view: View, recommend: RecommendData)->Unit,
    private val context:Activity
): ItemViewBinder<RecommendData, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = RecommendHolder(
        DataBindingUtil.inflate(inflater, 2131493251, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: RecommendData) {
        with(holder as RecommendHolder) {
            with (item as RecommendData) {
                binding.recommendData = this
                binding.viewModel = DiscoveryClickHandler.shared
                // The count and the localized unit are joined with no separator, so a count of 12
                // shows as 12 followed directly by the unit text.
                binding.tvCommentCount.text = "$comment_count${context.getString(R.string.discovery_comment_unit)}"
                binding.coverImage.setOnClickListener {
                    // The listener is set again on every bind, so a recycled row always reports
                    // the item it currently shows.
                    removeBlock(binding.coverImage,this)
                }
                binding.executePendingBindings()
            }
        }
    }

    inner class RecommendHolder(val binding: RecommendItemBinding) : RecyclerView.ViewHolder(binding.root)


}
