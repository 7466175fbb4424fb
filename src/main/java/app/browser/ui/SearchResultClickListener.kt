/*
 * On click, opens SearchActivity with the URL of the current search pager page, flagged as a
 * search result, then sends an analytics event and turns off the transition animation.
 */
package app.browser.ui

import android.content.Intent
import android.view.View
import app.analytics.BrowserAnalytics
import com.mivarex.browser.MainWebViewFragment
import com.mivarex.browser.search.SearchActivity

class SearchResultClickListener(val webFragment: MainWebViewFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentItem = webFragment.binding.vpSearch.currentItem
        val size = webFragment.tabAdapter?.urlData?.size ?: 0

        // A missing adapter or URL list gives a size of 0, so the click does nothing. For example,
        // current item 2 with two URLs also does nothing.
        if (currentItem < size) {
            val intent = Intent(webFragment.context, SearchActivity::class.java)
            intent.putExtra("currentUrl", webFragment.tabAdapter?.urlData?.get(currentItem))
            intent.putExtra("searchResult", true)
            webFragment.activity?.startActivity(intent)
            BrowserAnalytics.sendEvent(1970013L, mapOf("module" to "webpage"))
            webFragment.activity?.overridePendingTransition(0, 0)
        }
    }
}
