/*
 * Handles a tap on a search-history entry: puts the keyword into the search box with the cursor at
 * its end, sends an analytics event, then runs the search.
 */
package app.search.ui

import android.util.Log
import com.mivarex.browser.search.SearchActivity
import app.analytics.BrowserAnalytics

class HistoryItemClickListener(private val activity:SearchActivity) :ShareTargetAdapter.ItemClickListener{
    override fun onItemClick(position: String) {
        Log.i(activity.TAG,"history keywork is $position")
        activity.binding.etSearch.setText(position)
        activity.binding.etSearch.setSelection(position.length)
        BrowserAnalytics.sendEvent(1970016L, mapOf("word" to position, "page" to "search_history"))
        activity.doSearch(false)
    }
}
