/*
 * Merges pages of "today" list data into the fragment's shared item list and keeps the loading
 * view, refresh layout and adapter in step, with no ad rows. A state whose requestId matches
 * cacheKey has already been merged and only triggers a redraw or an error report. A new id is
 * recorded, a refresh clears the list, and the new items are appended. Only the appended range is
 * notified as inserted. The last row never shows a divider. After a successful refresh, a pending
 * exposure report is sent once, gated by hideEmptyReport.
 */
package app.discovery

import android.view.View
import androidx.lifecycle.Observer
import com.mivarex.browser.R
import com.mivarex.browser.data.ListDataUiState
import com.mivarex.browser.data.TodayData
import com.mivarex.browser.discovery.DiscoveryFragment

class TodayListObserver<T> constructor(private val fragment: DiscoveryFragment) : Observer<T> {

    override fun onChanged(t: T) {
        val data = t as ListDataUiState<TodayData>
        with(fragment) {
            if (cacheKey == data.requestId) {
                if (data.isSuccess) {
                    if (items.isEmpty()) {
                        binding.loading.showEmpty()
                    } else {
                        (items[items.lastIndex] as TodayData).showDivider = false
                        binding.loading.showContent()
                        adapter.notifyDataSetChanged()
                    }
                } else {
                    if (items.isNotEmpty()) {
                        (items[items.lastIndex] as TodayData).showDivider = false
                        binding.loading.showContent()
                        adapter.notifyDataSetChanged()
                    }

                    handleLoadError(data.isNetError, data.exception, suppressToast = true)
                }
            } else {
                // Storing the id first routes any repeat delivery of this state to the redraw-only
                // branch.
                cacheKey = data.requestId
                if (data.isRefresh) {
                    binding.refreshLayout.finishRefresh(data.isSuccess)
                }

                if (data.isSuccess) {
                    var changedItemSize = 0


                    // Unlike the recommend list, a refresh does not check for an empty page here.
                    // The list is simply replaced, and an empty result shows the empty view below.
                    if (data.isRefresh) {
                        items.clear()
                        adapter.notifyDataSetChanged()
                    } else {
                        if (data.listData.size <= 0) {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            binding.refreshLayout.finishLoadMore(true)
                            // The old last row is redrawn with its divider because the new rows
                            // will follow it. The final last row has its divider turned off again
                            // below.
                            if (items.isNotEmpty()) {
                                (items[items.lastIndex] as TodayData).showDivider = true
                                adapter.notifyItemChanged(items.lastIndex)
                            }
                        }
                    }
                    for (index in 0 until data.listData.size) {
                        items.add(data.listData[index])
                        changedItemSize ++
                    }

                    if (items.isEmpty()) {
                        binding.loading.showEmpty()
                    } else {
                        (items[items.lastIndex] as TodayData).showDivider = false
                        binding.loading.showContent()
                        // Only the appended tail is notified as inserted. After a refresh the
                        // list was cleared, so the range starts at 0.
                        adapter.notifyItemRangeInserted(items.size - changedItemSize, changedItemSize)
                        binding.recyclerView.scheduleVisibleItemsCheck()
                    }
                    binding.loading.findViewById<View>(R.id.loading_image)?.clearAnimation()

                    if (data.isRefresh) {
                        // The flag is cleared before reportExposure, so the report runs once per
                        // flag being set, and only after a successful refresh, not after
                        // load-more.
                        if (hideEmptyReport) {
                            hideEmptyReport = false
                            reportExposure()
                        }
                    }
                } else {
                    // On a new failed request, the third handleLoadError argument is left at its
                    // default, unlike the repeated-failure call above, which sets suppressToast.
                    handleLoadError(data.isNetError, data.exception)
                }
            }
        }
    }
}
