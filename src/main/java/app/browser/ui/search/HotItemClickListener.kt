package app.browser.ui.search

import android.view.View
import com.mivarex.browser.data.HotListInfo
import com.mivarex.browser.search.SearchActivity

/**
 * A tap on a hot-list row searches its word, as a typed search would.
 */
class HotItemClickListener(
    private val holder: SearchActivity.HotListAdapter.HotListViewHolder,
    private val hotListInfo: HotListInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = holder.itemView.context as SearchActivity
        activity.binding.etSearch.setText(hotListInfo.word)
        activity.binding.etSearch.setSelection(hotListInfo.word.length)
        activity.doSearch(false)
    }
}
