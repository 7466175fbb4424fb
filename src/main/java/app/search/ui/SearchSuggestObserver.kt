/*
 * Turns suggestion-request results into the suggestion adapter's contents. It first cancels the
 * activity's pending clear runnable. On success it rebuilds the adapter list with history matches
 * moved to the front and sets the highlight keyword. On failure it clears the list and shows a
 * toast only for network errors.
 */
package app.search.ui

import android.util.Log
import androidx.lifecycle.Observer
import com.mivarex.browser.R
import com.mivarex.browser.data.ListDataUiState
import com.mivarex.browser.data.SearchSuggestInfo
import com.mivarex.browser.data.SearchSuggestList
import com.mivarex.browser.network.NetworkException
import com.mivarex.browser.search.SearchActivity
import com.blankj.utilcode.util.ToastUtils

class SearchSuggestObserver<T>(private val activity:SearchActivity):Observer<T> {

    override fun onChanged(result: T) {
        val uiState = result as ListDataUiState<*>
        // Removing the pending clear first keeps it from wiping the list this result is about to
        // fill.
        activity.handler.removeCallbacks(activity.clearSearchRunnable)
        if (uiState.isSuccess) {
            if (uiState.isEmpty) {
                activity.clearAdapterData()
                Log.i(activity.TAG, "data is empty")
            } else {
                activity.searchResultAdapterLazy.data.clear()
                val suggestions = uiState.simpleData as SearchSuggestList
                val info = suggestions.words
                val arrayList = activity.searchResultAdapterLazy.data
                // Suggestions that are already in the search history come first
                if (!activity.keywordList.isNullOrEmpty()) {
                    val setLatestList: MutableList<SearchSuggestInfo> = ArrayList()
                    val setOtherList: MutableList<SearchSuggestInfo> = ArrayList()
                    // A stable split: matches keep their order and get history = true, then the
                    // rest follow. For example, keywordList [b] and words [a, b, c] give [b, a, c]
                    // with b marked.
                    for (i in info!!) {
                        if (activity.keywordList!!.contains(i.text)) {
                            i.history = true
                            setLatestList.add(i)
                        } else {
                            setOtherList.add(i)
                        }
                    }
                    setLatestList.addAll(setOtherList)
                    arrayList.addAll(setLatestList)
                }else {
                    arrayList.addAll(info)
                }
                var keywords: String = activity.binding.etSearch.text.toString()
                // A keyword of "." or ".." becomes "...", so the adapter highlights only literal
                // "..." runs instead of every dot in each suggestion.
                if (keywords == "." || keywords == "..")
                    keywords = "..."
                activity.searchResultAdapterLazy.keyword = keywords
                activity.searchResultAdapterLazy.notifyDataSetChanged()
            }
        } else {
            activity.clearAdapterData()
            if (uiState.exception is NetworkException)
                ToastUtils.showShort(activity.getString(R.string.net_not_connected))
        }
    }
}
