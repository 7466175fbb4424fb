/*
 * Binds native ad rows in a feed. An item with no view takes the head of a shared queue of
 * preloaded ad views. The queue is chosen by type and category: the detail activity's feedAdViews,
 * the for-you queue, or the queue for other categories. Each view taken posts a CheckAdList event.
 * The ad view is then moved into the holder's adContainer and rendered by NativeManager. It is
 * tagged with the space name, provider id and uuid, which resolveSourceTag and resolveProviderId
 * derive from the same type and category.
 */
package app.feed

import org.greenrobot.eventbus.EventBus

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.event.CheckAdList
import app.ui.binding.AbstractRecommendAdBinding
import com.mivarex.browser.AdSpaceManager
import com.mivarex.browser.InfoFlowDetailActivity
import com.mivarex.browser.R
import com.mivarex.browser.data.RecommendAdViewData
import com.my.adpoymer.manager.NativeManager
import com.drakeet.multitype.ItemViewBinder

/**
 * Type 3 requires context to be an InfoFlowDetailActivity, because its ad queue is read through a
 * cast.
 */
class RecommendAdAdapter(private val context: Activity, private val type: Int, private val category: String) : ItemViewBinder<RecommendAdViewData, RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: RecommendAdViewData) {
        val viewHolder = holder as AdViewHolder
        val adViewData = item as RecommendAdViewData
        // The row root gets these tags on every bind, even when no ad view is available.
        viewHolder.binding.root.setTag(R.id.tag_ad_space_name, resolveSourceTag())
        viewHolder.binding.root.setTag(R.id.tag_ad_provider_name, resolveProviderId())
        viewHolder.binding.root.setTag(R.id.tag_ad_space_uuid, adViewData.uuid)
        if (adViewData.view == null) {
            // Take the next preloaded ad view from the cache that matches this list
            val views: ArrayList<View>
            val pos: Int
            val total: Int
            // pos names the queue in the CheckAdList event: 4 for the detail list, 1 for for-you,
            // 2 for others. For example, type 1 with category "__all__" takes from forYouViews and
            // posts pos 1.
            if (type == 3) {
                views = (context as InfoFlowDetailActivity).feedAdViews
                pos = 4
                total = AdSpaceManager.detailRelatedCacheCount
            } else if (category == "__all__") {
                views = AdSpaceManager.forYouViews
                pos = 1
                total = AdSpaceManager.forYouCacheCount
            } else {
                views = AdSpaceManager.nonForYouViews
                pos = 2
                total = AdSpaceManager.nonForYouCacheCount
            }
            // With an empty queue the item keeps a null view and the container is emptied,
            // so the next bind tries the queue again.
            if (views.size > 0) {
                // The head is removed once assigned, so each preloaded view goes to one item only;
                // that item keeps the view for later binds.
                adViewData.view = views[0]
                views.removeAt(0)
                // The first event argument is 2 for the detail list and 1 otherwise. total is the
                // AdSpaceManager cache count, not the queue's remaining size.
                if (type == 3) {
                    EventBus.getDefault().post(CheckAdList(2, pos, total))
                } else {
                    EventBus.getDefault().post(CheckAdList(1, pos, total))
                }
                // Nothing to do when the container already shows this ad view
                if (viewHolder.binding.adContainer.childCount <= 0 || viewHolder.binding.adContainer.getChildAt(0) != adViewData.view) {
                    if (viewHolder.binding.adContainer.childCount > 0) {
                        viewHolder.binding.adContainer.removeAllViews()
                    }
                    // A view can have only one parent, so it is detached from any earlier
                    // container first; otherwise addView would throw IllegalStateException.
                    adViewData.view?.let {
                        if (it.parent != null) {
                            (it.parent as ViewGroup).removeView(adViewData.view)
                        }
                    }
                    viewHolder.binding.adContainer.addView(adViewData.view)
                    viewHolder.binding.adViewData = adViewData
                    viewHolder.binding.executePendingBindings()
                    NativeManager.getInstance(context).NativeRender(adViewData.view)
                    // The same three tags are copied onto the ad view itself, so they can be read
                    // from it as well as from the row root.
                    adViewData.view?.setTag(R.id.tag_ad_space_name, resolveSourceTag())
                    adViewData.view?.setTag(R.id.tag_ad_provider_name, resolveProviderId())
                    adViewData.view?.setTag(R.id.tag_ad_space_uuid, adViewData.uuid)
                }
            } else if (viewHolder.binding.adContainer.childCount > 0) {
                viewHolder.binding.adContainer.removeAllViews()
            }
        } else if (viewHolder.binding.adContainer.childCount <= 0 || viewHolder.binding.adContainer.getChildAt(0) != adViewData.view) {
            if (viewHolder.binding.adContainer.childCount > 0) {
                viewHolder.binding.adContainer.removeAllViews()
            }
            adViewData.view?.let {
                if (it.parent != null) {
                    (it.parent as ViewGroup).removeView(adViewData.view)
                }
            }
            viewHolder.binding.adContainer.addView(adViewData.view)
            viewHolder.binding.adViewData = adViewData
            viewHolder.binding.executePendingBindings()
            NativeManager.getInstance(context).NativeRender(adViewData.view)
            adViewData.view?.setTag(R.id.tag_ad_space_name, resolveSourceTag())
            adViewData.view?.setTag(R.id.tag_ad_provider_name, resolveProviderId())
            adViewData.view?.setTag(R.id.tag_ad_space_uuid, adViewData.uuid)
        }
    }

    /**
     * Returns the ad space name. For type 1 it depends on whether category is "__all__", type 3
     * means the detail list, and any other type gives "unknown".
     */
    private fun resolveSourceTag(): String {
        return when (type) {
            1 -> {
                if (category == "__all__") {
                    "foryou_newsfeed"
                } else {
                    "non_foryou_newsfeed"
                }
            }
            3 -> "detail_related_list"
            else -> "unknown"
        }
    }

    /**
     * Returns the provider id of the first available ad unit for the matching space. It gives an
     * empty string when no unit is available, and "unknown" for other types.
     */
    private fun resolveProviderId(): String {
        return when (type) {
            1 -> {
                if (category == "__all__") {
                    AdSpaceManager.forYouAdUnits.filter { it.isAvailable }.getOrNull(0)?.adProviderId ?: ""
                } else {
                    AdSpaceManager.nonForYouAdUnits.filter { it.isAvailable }.getOrNull(0)?.adProviderId ?: ""
                }
            }
            3 -> {
                AdSpaceManager.detailRelatedAdUnits.filter { it.isAvailable }.getOrNull(0)?.adProviderId ?: ""
            }
            else -> "unknown"
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<AbstractRecommendAdBinding>(inflater, R.layout.item_native_ad, parent, false)
        return AdViewHolder(binding)
    }

    inner class AdViewHolder(val binding: AbstractRecommendAdBinding) : RecyclerView.ViewHolder(binding.root)

}
