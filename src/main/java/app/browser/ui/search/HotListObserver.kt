package app.browser.ui.search

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.mivarex.browser.R
import com.mivarex.browser.data.HotListInfo
import com.mivarex.browser.data.ListDataUiState
import com.mivarex.browser.search.SearchActivity

/**
 * Shows a loaded hot list (a failed load shows an empty one) and stops the refresh icon's spin.
 */
class HotListObserver(private val activity: SearchActivity) : Observer<ListDataUiState<HotListInfo>> {
    override fun onChanged(uiState: ListDataUiState<HotListInfo>) {
        activity.rotateAnimation?.cancel()
        activity.binding.micIcon.clearAnimation()
        val adapter = activity.hotListAdapter
        adapter.hotList.clear()
        adapter.hotList.addAll(uiState.listData)
        adapter.notifyDataSetChanged()
        if (uiState.isNetError) {
            ToastUtils.showShort(R.string.net_not_connected)
        }
    }
}
