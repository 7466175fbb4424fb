/*
 * Handles site navigation list updates for the home fragment in one of two ways. When hasMore is
 * false, the data replaces the fragment's inline list, and each site gets a one-based sortId
 * before its impression is reported. When hasMore is true, the data goes into a bottom sheet whose
 * dialog, binding, adapter and five-column grid are assembled here before it is shown, with
 * impressions reported for at most the first ten items. An empty list in that case shows a timeout
 * toast instead.
 */
package app.browser.ui

import com.blankj.utilcode.util.ToastUtils

import android.util.Log
import android.view.LayoutInflater
import androidx.lifecycle.Observer
import app.analytics.AnalyticsEntity
import app.analytics.BrowserAnalytics
import app.dialog.DismissDialogListener
import app.dialog.HomeNavigationSheet
import app.ui.binding.HistoryListBinding
import com.mivarex.browser.MainHomeFragment
import com.mivarex.browser.R
import com.mivarex.browser.core.data.SiteNavigationBean
import com.mivarex.browser.data.ListDataUiState
import com.mivarex.browser.dialog.SiteNavigationVisibilityCallback
import com.mivarex.browser.dialog.SiteNavigationVisibleRangeCallback
import com.mivarex.browser.view.MonitorGridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog

class HomeSiteListObserver<T>(private val fragment: MainHomeFragment) : Observer<T> {
    override fun onChanged(it: T?) {
        (it as ListDataUiState<SiteNavigationBean>?)?.let { liveData ->
            if (!liveData.hasMore) {
                // The list is emptied and refilled in place rather than replaced, and then the
                // adapter is told to redraw.
                fragment.siteNavigationList.clear()
                fragment.siteNavigationList.addAll(liveData.listData)
                fragment.siteAdapter?.notifyDataSetChanged()
                // Numbering starts at 1, so three sites get sortId 1, 2 and 3 before their
                // impressions are reported.
                liveData.listData.forEachIndexed { index, siteNavigationBean ->
                    siteNavigationBean.sortId = index + 1
                    BrowserAnalytics.reportPageEvent(
                        1970010L, AnalyticsEntity("homepage_navigate_impression"), siteNavigationBean
                    )
                }
            } else {
                Log.d(
                    "MainHomeFragment",
                    "click site navigation more.site navigation size = ${liveData.listData.size}"
                )
                if (liveData.listData.size > 0) {
                    val listMoreDialog =
                        HomeNavigationSheet(fragment.requireContext(), liveData.listData).apply {
                            // Continues after the inline list: with 8 inline sites the sheet's
                            // position is 9.
                            position = fragment.siteNavigationList.size + 1
                        }
                    // The dialog has to exist before the adapter is built, because the adapter
                    // keeps it as bottomSheet.
                    listMoreDialog.dialog = BottomSheetDialog(listMoreDialog.context, R.style.BottomSheetDialogTheme)
                    listMoreDialog.binding = HistoryListBinding.inflate(LayoutInflater.from(listMoreDialog.context))
                    val adapter = SiteNavigationAdapter(listMoreDialog.context, listMoreDialog.items)
                    listMoreDialog.adapter = adapter
                    adapter.bottomSheet = listMoreDialog.dialog
                    // displayMode receives the same number as position, for example 9 in the case
                    // above.
                    adapter.displayMode = listMoreDialog.position
                    listMoreDialog.binding?.headerText?.setOnClickListener(DismissDialogListener(listMoreDialog))
                    val layoutManager = MonitorGridLayoutManager(listMoreDialog.context, 5)
                    listMoreDialog.binding?.recyclerList?.layoutManager = layoutManager
                    // The visibility callback is shared, while the range callback receives the
                    // sheet itself.
                    listMoreDialog.binding?.recyclerList?.setAdapterWithCallbacks(
                        listMoreDialog.adapter,
                        SiteNavigationVisibilityCallback,
                        SiteNavigationVisibleRangeCallback(listMoreDialog)
                    )
                    listMoreDialog.adapter?.notifyDataSetChanged()
                    listMoreDialog.binding?.root?.let { root ->
                        listMoreDialog.dialog?.setContentView(root)
                    }
                    // 最多处理前10个站点
                    val exposureCount =
                        if (listMoreDialog.items.size <= 10) listMoreDialog.items.size else 10
                    for (i in 0 until exposureCount) {
                        listMoreDialog.items[i].sortId = i + 1
                        listMoreDialog.reportImpression(listMoreDialog.items[i])
                    }
                    listMoreDialog.dialog?.show()
                } else {
                    // An empty list with hasMore set is treated as a failed load, and no sheet is
                    // shown.
                    ToastUtils.showShort(fragment.getString(R.string.down_data_time_out))
                }
            }
        }
    }
}
