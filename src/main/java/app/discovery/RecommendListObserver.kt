/*
 * Merges pages of recommendation data into the fragment's shared item list, placing ad placeholder
 * rows between them, and keeps the loading view, refresh layout and adapter in step. A state whose
 * requestId equals the fragment's cacheKey has already been merged, so it only redraws the current
 * list or reports the error. A new requestId is recorded first. It then ends the refresh or
 * load-more indicator, clears the list on a refresh, sends an analytics event, appends items and
 * ads, and notifies only the inserted range. The fragment fields itemsSinceAd and periodIndex
 * carry over between pages, so ad spacing continues from where the previous page stopped.
 */
package app.discovery

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import app.analytics.BrowserAnalytics
import app.text.TextHelper
import com.mivarex.browser.AdSpaceManager
import com.mivarex.browser.R
import com.mivarex.browser.data.ListDataUiState
import com.mivarex.browser.data.RecommendAdViewData
import com.mivarex.browser.data.RecommendData
import com.mivarex.browser.discovery.DiscoveryFragment

/**
 * The cast in onChanged means T must be a ListDataUiState, and any other value throws
 * ClassCastException; the items it holds are then treated as RecommendData.
 */
class RecommendListObserver<T> constructor(private val fragment: DiscoveryFragment) : Observer<T> {

    override fun onChanged(t: T) {
        val data = t as ListDataUiState<RecommendData>
        with(fragment) {
            // The same request delivered again appends nothing. It only restores the empty or
            // content view and clears the last row's divider.
            if (cacheKey == data.requestId) {
                if (data.isSuccess) {
                    if (items.isEmpty()) {
                        binding.loading.showEmpty()
                    } else {
                        (items[items.lastIndex] as? RecommendAdViewData)?.showDivider = false
                        (items[items.lastIndex] as? RecommendData)?.showDivider = false
                        binding.loading.showContent()
                        adapter.notifyDataSetChanged()
                    }
                } else {
                    // On a repeated failed state, rows already loaded stay visible. The error is
                    // still handled, but with suppressToast set.
                    if (items.isNotEmpty()) {
                        (items[items.lastIndex] as? RecommendAdViewData)?.showDivider = false
                        (items[items.lastIndex] as? RecommendData)?.showDivider = false
                        binding.loading.showContent()
                        adapter.notifyDataSetChanged()
                    }
                    handleLoadError(data.isNetError, data.exception, suppressToast = true)
                }
            } else {
                // The id is stored before any work, so a later delivery of this same state takes
                // the redraw-only branch above.
                cacheKey = data.requestId
                if (data.isRefresh) {
                    binding.refreshLayout.finishRefresh(data.isSuccess)
                }
                if (data.isSuccess) {
                    var changedItemSize = 0
                    // A refresh restarts the ad schedule from the first period with a zero count,
                    // so ads on the new list follow the same spacing as on a first load.
                    if (data.isRefresh) {
                        items.clear()
                        adapter.notifyDataSetChanged()
                        itemsSinceAd = 0
                        periodIndex = 0
                    }

                    val event = mutableMapOf<String, Any>()
                    event["channel_name"] = category
                    event["success"] = true
                    // One event goes out per new successful page, tagged with the channel and
                    // success = true. The failure branch sends the same event id with success =
                    // false.
                    BrowserAnalytics.sendEvent(1970066L, event)

                    // On load-more, an empty page marks the end of the list. Otherwise the
                    // previous last row gets its divider back and is redrawn, because it is no
                    // longer last once the new rows follow it.
                    if (!data.isRefresh) {
                        if (data.listData.size <= 0) {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            binding.refreshLayout.finishLoadMore(true)
                            if (items.isNotEmpty()) {
                                (items[items.lastIndex] as? RecommendAdViewData)?.showDivider = true
                                (items[items.lastIndex] as? RecommendData)?.showDivider = true
                                adapter.notifyItemChanged(items.lastIndex)
                            }
                        }
                    }
                    // Insert an ad placeholder according to the current period's offset and frequency
                    for (index in 0 until data.listData.size) {
                        // Ads are decided before each data item is added. Once periodIndex reaches
                        // periods.size, no further ads are inserted for the rest of the list.
                        if (periodIndex < periods.size) {
                            Log.i("DiscoveryFragment", TextHelper.newBuilderWith("home periodIndex = ").append(periodIndex).append(" recommendSize = ").append(itemsSinceAd).append(" period[periodIndex] = ").append(periods[periodIndex]).append(" offset[periodIndex] = ").append(offsets[periodIndex]).toString())
                            // The period is used up after periods[periodIndex] data items. The
                            // next period starts with its count at zero, and an ad is placed right
                            // away only if that period's offset is 0, since the offset check below
                            // is skipped for this item.
                            if (itemsSinceAd >= periods[periodIndex]) {
                                periodIndex++
                                itemsSinceAd = 0
                                if (periodIndex < offsets.size && offsets[periodIndex] == 0) {
                                    items.add(RecommendAdViewData())
                                    changedItemSize ++
                                }
                            } else if (itemsSinceAd - offsets[periodIndex] >= 0 && (if (frequencies[periodIndex] == 0) itemsSinceAd == offsets[periodIndex] else (itemsSinceAd - offsets[periodIndex]) % frequencies[periodIndex] == 0)) {
                                if (category == "__all__") {
                                    val builder = TextHelper.newBuilderWith("推荐频道adsize = ")
                                    AdSpaceManager.getInstance()
                                    Log.i("DiscoveryFragment", builder.append(AdSpaceManager.forYouViews.size).toString())
                                } else {
                                    val builder = TextHelper.newBuilderWith("其他频道adsize = ")
                                    AdSpaceManager.getInstance()
                                    Log.i("DiscoveryFragment", builder.append(AdSpaceManager.nonForYouViews.size).toString())
                                }
                                items.add(RecommendAdViewData())
                                changedItemSize ++
                            }
                        }
                        // itemsSinceAd counts data items only, not ad rows. changedItemSize counts
                        // both, so the inserted range below covers every new row.
                        items.add(data.listData[index])
                        itemsSinceAd ++
                        changedItemSize ++
                    }

                    if (items.isEmpty()) {
                        binding.loading.showEmpty()
                    } else {
                        (items[items.lastIndex] as? RecommendAdViewData)?.showDivider = false
                        (items[items.lastIndex] as? RecommendData)?.showDivider = false
                        binding.loading.showContent()
                        // Example: 3 rows before, then 5 data items and 1 ad appended, gives
                        // changedItemSize 6 and range start 9 - 6 = 3. After a refresh the list
                        // was cleared, so the range starts at 0.
                        adapter.notifyItemRangeInserted(items.size - changedItemSize, changedItemSize)
                        binding.recyclerView.scheduleVisibleItemsCheck()
                    }
                    // Stops any animation still running on the loading image, if that view exists
                    // in the loading layout.
                    binding.loading.findViewById<View>(R.id.loading_image)?.clearAnimation()
                } else {
                    val event = mutableMapOf<String, Any>()
                    event["channel_name"] = category
                    event["success"] = false
                    BrowserAnalytics.sendEvent(1970066L, event)
                    handleLoadError(data.isNetError, data.exception, data.isRefresh)
                }
            }
        }
    }
}
