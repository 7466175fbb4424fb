/*
 * Reacts to search-history updates by showing or hiding the history block and filling the history
 * adapter with at most 20 keywords. Those keywords also become the activity's keywordList, which
 * marks suggestions as history.
 */
package app.search.ui

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import com.mivarex.browser.data.ListDataUiState
import com.mivarex.browser.search.SearchActivity

class SearchHistoryObserver<T>(private val activity: SearchActivity):Observer<T> {

    override fun onChanged(result: T) {
        val uiState = result as ListDataUiState<String>
        Log.i(activity.TAG,"data come = $uiState")
        // A list whose only entry is an empty string counts as empty. Otherwise history shows only
        // while the search-result layout is gone.
        if((uiState.listData.size == 1 && uiState.listData[0] == "") || uiState.listData.isEmpty()) {
            activity.historyRecyclerView?.removeAllViews()
            activity.binding.historyLayout.visibility = View.GONE
        } else if(activity.binding.hasSearchResult.hasSearchResultLayout.visibility == View.GONE) {
            activity.binding.historyLayout.visibility = View.VISIBLE
        } else
            activity.binding.historyLayout.visibility = View.GONE
        activity.keywordList = if(uiState.listData.size > 20){
            uiState.listData.subList(0,20)
        }else
            uiState.listData
        activity.searchResultAdapter.submitList(activity.keywordList)
        activity.searchResultAdapter.notifyDataSetChanged()
        activity.historyRecyclerView?.scrollToPosition(0)
    }
}
