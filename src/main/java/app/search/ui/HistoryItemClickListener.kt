package app.search.ui

import android.util.Log
import com.mivarex.browser.search.SearchActivity
import common.util.BrowserUtils

class HistoryItemClickListener(private val activity:SearchActivity) :InsertAd.HistoryClickListener{
    /**
     * The clicked keyword text fills the input, with the cursor placed at its end.
     */
    override fun onHistoryClick(position: String) {
        Log.i(activity.TAG,"history keywork is $position")
        SearchActivity.getBinding(activity).searchInput.setText(position)
        SearchActivity.getBinding(activity).searchInput.setSelection(position.length)
        BrowserUtils.reportEvent(eventId = 1970016, from = "word",
            to = position,page = "search_history",
            noninteractive=true, immediate = true)
        // The search runs immediately with the clicked text, after the event is reported.
        activity.doSearch(false)
    }
}
